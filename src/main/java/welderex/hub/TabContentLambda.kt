/*
 * Builds the tab body for a text's word definitions, translation, grammar analysis and
 * segmentation. Invoked with a Composer, it lays out a 320 dp column and picks its content from
 * the selected tab: the last tab always holds word definitions, the other tabs are matched by
 * title. List tabs go through StateComponent, which gets an empty flag when its list is null and a
 * composable lambda that draws the rows. The change flags handed to the constructor are passed on
 * to those row composables.
 */
package welderex.hub

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welderex.lib.ocr.bean.TranslateWordDefInfo
import kotlin.jvm.internal.Lambda

class TabContentLambda(
    val tabs: ArrayList<String>,
    val text: String,
    val wordDefs: List<TranslateWordDefInfo>?,
    val grammarList: List<String>?,
    val segmentDefs: List<TranslateWordDefInfo>?,
    val translatedText: String,
    val translator: AiTranslationListener,
    val changedBits: Int,
    val selectedTab: MutableState<Int>,
    val context: Context,
    val dirtyFlags: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {

    override fun invoke(paramComposer: Composer, paramInt: Int) {
        val content: @Composable () -> Unit = {
            Column(
                modifier = Modifier
                    .height(320.dp)
                    .fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // The last tab counts as the word tab whatever its title; with three tabs,
                // selected index 2 matches size 3.
                if (tabs.size == selectedTabIndex(selectedTab) + 1) {
                    // An empty text shows the target setting view instead of a word list.
                    if (text.isNotEmpty()) {
                        // Only null counts as empty, so an empty list is still passed on as data.
                        StateComponent(
                            modifier = Modifier.fillMaxSize(),
                            isEmpty = wordDefs == null,
                            data = wordDefs,
                            emptyText = "好像不包含${text}哦",
                            content = composableLambda(
                                paramComposer,
                                -290927939,
                                true,
                                WordListComposable(
                                    wordD = wordDefs,
                                    dirtyFlags = dirtyFlags,
                                    changedBits = changedBits
                                )
                            )
                        )
                    } else {
                        // The setting action is built from the context given to this lambda.
                        EmptyTargetSetting(initState = ContextSettingAction(context = (context)))
                    }
                } else {
                    // A title other than the three below leaves the column empty.
                    when (tabs[selectedTabIndex(selectedTab)]) {
                        "翻译" -> {
                            // The translation tab shows the translated text along with the
                            // listener.
                            TextDisplay(text = translatedText, translator = translator)
                        }

                        "语法分析" -> {
                            // A null grammar list shows the empty text; otherwise the rows come
                            // from the grammar list with the translator attached.
                            StateComponent(
                                modifier = (Modifier as Modifier).fillMaxSize(),
                                isEmpty = grammarList == null,
                                data = grammarList,
                                content = composableLambda(paramComposer, -955199270, true, ContentListComposable(changedBits = (changedBits), translator = (translator), list = (grammarList))),
                                emptyText = "暂无语法分析"
                            )
                        }

                        "智能分词" -> {
                            // Same pattern as the grammar tab, using the segment definitions and
                            // their own row composable.
                            StateComponent(
                                modifier = (Modifier as Modifier).fillMaxSize(),
                                isEmpty = segmentDefs == null,
                                data = segmentDefs,
                                content = composableLambda(paramComposer, 1919092419, true, SegmentListComposable(segmentD = (segmentDefs), dirtyFlags = (dirtyFlags), changedBits = changedBits)),
                                emptyText = "暂无智能分词"
                            )
                        }
                    }
                }
            }
        }
        // Runs the composable content with the composer and change flags handed in by the caller
        @Suppress("UNCHECKED_CAST")
        val body = content as (Composer, Int) -> Unit
        body(paramComposer, paramInt)
    }
}
