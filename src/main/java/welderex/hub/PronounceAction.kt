/*
 * Callback that plays the first stored pronunciation with the stored text through the adapter's
 * view model and activity; an empty list plays nothing.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.DictWord

/**
 * 点读处理事件
 */
internal class PronounceAction(
    private val pronounces: List<DictWord.DictPronounce>,
    private val owner: ExamExampleAdapter,
    private val text: String
) : (PronounceView, Boolean) -> Unit {
    override fun invoke(view: PronounceView, allowed: Boolean) {
        if (pronounces.isNotEmpty()) {
            owner.viewModel.playPronounce(owner.activity, view, pronounces[0], text)
        }
    }
}
