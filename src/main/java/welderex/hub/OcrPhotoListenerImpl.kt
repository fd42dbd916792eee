/*
 * Looks up OCR-recognized text in the dictionary directory and shows any matching stored words in
 * a multi-word dialog. execute cleans the joined text, searches it, and flattens the JSON results
 * into word contents. It then looks those words up by gtypeId and switches to the main thread only
 * to show the dialog. The callback receives true when that dialog is dismissed, or false at once
 * when nothing matched.
 */
package welderex.hub

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowMultiChn
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.util.regex.Pattern

class OcrPhotoListenerImpl(
    private val activity: AppBaseActivity,
    private val holder: DictDialogController,
    private val ocrLines: List<String>,
    private val callback: ((Boolean) -> Unit)? = null,
) {
    suspend fun execute() {
        // A LinkedHashSet drops duplicate contents and keeps their first-seen order, so contents
        // "a\tb" then "b" give [a, b].
        val uwordReturnSet = LinkedHashSet<String>()
        // If there is no dictionary directory, nothing runs and the callback is never invoked.
        if (holder.dictDirectory.value != null) {
            // Lines are reversed, then joined with ", ". The comma and space are then stripped
            // below, so ["ab", "cd"] ends up as "cdab".
            val sourceText = ocrLines.reversed().joinToString { it }
            val contentMatchSeq = mutableListOf<String>()

            // Tab-separated content becomes several entries, and null array items are skipped.
            fun collectContents(array: JSONArray) {
                for (i in 0 until array.length()) {
                    val item = array.getJSONObject(i) ?: continue
                    item.optString("content")?.let { content ->
                        if (content.contains("\t")) {
                            contentMatchSeq.addAll(content.split("\t"))
                        } else {
                            contentMatchSeq.add(content)
                        }
                    }
                }
            }

            // Strip punctuation and symbols, trim control and space characters, then convert the text
            val querySource = TextConverter.instance.convert(
                Pattern.compile("[\u02c8/\u00e8,\uf009\uf002.\u00e9!\uf00b\uf007\u02cc\u00e0\u201a)'(`~@#\$%_+=|{}:;\"\\[\\]<>\uff01\uffe5\u2026\uff08\uff09\u2014\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f \u00b7-]")
                    .matcher(sourceText)
                    .replaceAll("")
                    .trim { it <= ' ' }
            )
            // A null directory or null result leaves contentMatchSeq empty, so the store lookup
            // gets an empty list.
            holder.dictDirectory.value?.searchSplitQuery2(querySource)?.let { websterResult ->
                WelderexLogApi.info("OcrPhotoListenerImpl", websterResult)
                collectContents(JSONArray(websterResult))
            }
            uwordReturnSet.addAll(contentMatchSeq)

            val matchedWords = WordBookRepository.WordStore.searchByIds(WelderexAppEnvApi.gtypeId.toString(), uwordReturnSet.toList())
            if (matchedWords.isNotEmpty()) {
                // The dialog must be created and shown on the main thread.
                withContext(Dispatchers.Main) {
                    val uwids = ArrayList(matchedWords)
                    val fragmentActivity: FragmentActivity? = activity
                    val dialog = if (fragmentActivity != null) {
                        DialogWordShowMultiChn().apply {
                            arguments = Bundle().apply {
                                putStringArrayList("extra_uwids", uwids)
                                putString("extra_dtype", "")
                            }
                            show(fragmentActivity.supportFragmentManager, "DialogWordShowMultiChn")
                        }
                    } else {
                        null
                    }
                    // The callback is reported as true only when the user dismisses the dialog,
                    // not when it is shown.
                    dialog?.onDismissCallback = {
                        callback?.invoke(true)
                    }
                    // The dialog is kept on the controller so other code can reach it.
                    holder.dialog = dialog
                }
            } else {
                callback?.invoke(false)
            }
        }
    }
}
