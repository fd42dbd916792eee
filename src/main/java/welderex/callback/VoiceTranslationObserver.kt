/*
 * Observes values for the voice translation screen and updates its views; the kind decides how the
 * untyped value is cast and used. Kind 0 takes a language code and recolors and relabels the
 * language controls. Kind 1 takes a home flag that switches the input card and the title. Kind 2
 * takes a message list for the chat adapter. Any other kind takes a flag that slides the voice
 * input sheet in or out.
 */
package welderex.callback

import android.graphics.Color
import android.view.Gravity
import android.view.View

import androidx.lifecycle.Observer
import androidx.transition.Slide
import androidx.transition.TransitionManager

import com.welderex.framework.repo.extension.hide
import com.welderex.framework.repo.extension.show
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.ocr.VoiceTranslationActivity
import com.welderex.lib.ocr.adapter.TranslationChatAdapter
import com.welderex.lib.ocr.bean.TranslationChatContentInfo

class VoiceTranslationObserver(
    private val activity: VoiceTranslationActivity,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(any: Any?) {
        when (kind) {
            0 -> {
                val language = any as String?
                val defaultColor = Color.parseColor("#FF991D")
                val binding = activity.mDataBinding
                var translateColor = defaultColor

                // Only "zh_cn" picks the first color and the cn string resources. Any other code,
                // including null, picks the second color and the en string resources.
                if (language == "zh_cn") {
                    translateColor = Color.parseColor("#FF991D")
                    binding.tvVoiceLanguage.text =
                        activity.getString(R.string.translation_button_cn)
                    binding.tvPressingHint.text =
                        activity.getString(R.string.release_translate)
                } else {
                    translateColor = Color.parseColor("#368BFF")
                    binding.tvVoiceLanguage.text =
                        activity.getString(R.string.translation_button_en)
                    binding.tvPressingHint.text =
                        activity.getString(R.string.release_translate_en)
                }

                // The same color goes to the language label and to the visualizer's bar paint.
                // invalidate makes the visualizer redraw with the new color.
                binding.tvVoiceLanguage.setTextColor(translateColor)
                val visualizerView = activity.visualizerView
                visualizerView.barPaint.setColor(translateColor)
                visualizerView.invalidate()
            }

            1 -> {
                // Kinds 1 and 3 expect a non-null Boolean; a null value fails the cast.
                val isHome = any as Boolean

                if (isHome) {
                    val cvInputContent = activity.mDataBinding.cvInputContent
                    cvInputContent.show()
                    activity.mDataBinding.tvToolbarTitle.text =
                        activity.getString(R.string.title_translation_home)
                } else {
                    val cvInputContent = activity.mDataBinding.cvInputContent
                    cvInputContent.hide()
                    activity.mDataBinding.tvToolbarTitle.text =
                        activity.getString(R.string.title_translation_search)
                }
            }

            2 -> {
                val messages = any as List<*>
                val adapter = activity.translateAdapter
                // The list is copied into a new ArrayList, so the adapter does not share the
                // observed list instance.
                adapter.messages = ArrayList(messages as List<TranslationChatContentInfo?>)
                adapter.notifyDataSetChanged()

                // The scroller runs after the adapter refresh. runOnUiThread runs it at once when
                // called on the UI thread and posts it otherwise.
                activity.runOnUiThread(VoiceTranslationScroller(activity, 1))
            }

            else -> {
                val showSheet = any as Boolean
                val transition = Slide(Gravity.BOTTOM)
                // The delayed transition must start before the visibility change, so that the
                // change is animated as a slide from the bottom.
                TransitionManager.beginDelayedTransition(
                    activity.mDataBinding.coordinatorRoot,
                    transition
                )
                activity.mDataBinding.cvVoiceInputSheet.visibility = if (showSheet) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    } // end of onChanged

    // The observed list arrives untyped; copy it into a mutable list of the adapter's element type
    @Suppress("UNCHECKED_CAST")
    private fun <T> List<*>.toTypedMutableList(): MutableList<T> = toMutableList() as MutableList<T>
} // end of voice translation observer
