/*
 * Plays the UK or US pronunciation of a collected sentence word. Accent 0 picks entries whose lang
 * is "b", and any other accent picks "u" or "z". The chosen entry's name and lang go to the
 * provider's viewModel.playSound, together with the word's uwid and the matching icon view.
 */
package welderex.callback

import android.view.View
import cn.telleto.android.digitize.databinding.CollectionSentenceEnglishItemLevelContentBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.collection.adapter.CollectSentenceContentItemProvider
import cn.telleto.android.digitize.pojo.DictWord

class PronounceClickListener(
    private val word: DictWord?,
    private val provider: CollectSentenceContentItemProvider,
    private val binding: CollectionSentenceEnglishItemLevelContentBinding,
    private val accent: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (accent) {
            0 -> {  // 英音
                var ukPron: DictWord.DictPronounce? = null
                // The loop never breaks, so the last match wins. With no match or a null word,
                // ukPron stays null and playSound receives null for both name and lang.
                word?.dictPronList?.forEach { pron ->
                    if (pron.lang == "b") {
                        ukPron = pron
                    }
                }

                // provider.context is cast to BaseActivity, so a context of any other type throws
                // here.
                provider.viewModel.playSound(
                    provider.context as BaseActivity,
                    binding.playEnglishPhonemicIv,
                    word?.uwid,
                    ukPron?.name,
                    ukPron?.lang,
                    null
                )
            }

            else -> {  // 美音
                var usPron: DictWord.DictPronounce? = null
                // Either "u" or "z" matches, and a later entry in the list replaces an earlier
                // one.
                word?.dictPronList?.forEach { pron ->
                    if (pron.lang == "u" || pron.lang == "z") {
                        usPron = pron
                    }
                }

                // This branch passes the US icon view instead of the UK one.
                provider.viewModel.playSound(
                    provider.context as BaseActivity,
                    binding.playAmericaPhonemicIv,
                    word?.uwid,
                    usPron?.name,
                    usPron?.lang,
                    null
                )
            }
        }
    }

}
