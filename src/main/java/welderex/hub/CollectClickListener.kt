/*
 * Handles a tap on a word item's collect icon. Signed-in users either get the word added straight
 * to their default collection folder or see the add-collection dialog, and signed-out users are
 * asked to sign in. After a direct add, the icon state comes from CollectionRepository.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowEngBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import com.welderex.framework.api.WelderexAppAccountApi

class CollectClickListener(
    private val dictWord: DictWord,
    private val binding: ItemLayoutWordShowEngBinding,
    private val fragment: EnglishWordShowView.WordAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (WelderexAppAccountApi.isLogin) {
            // The holder object is passed to the dismiss callback below, so the callback shares
            // this flag instead of getting a copied boolean.
            val tv = BooleanHolder()
            tv.value = CollectionRepository.isWordInCollection(dictWord.uwid)
            // The folder id is read from a preference and falls back to 50001 when it is unset.
            val defaultFid: Int by DBPreferenceApi("default_scb_fid", 50001)
            // An already collected word, or a default folder id of 99999, goes through the dialog
            // instead of a silent add.
            if (tv.value || defaultFid == 99999) {
                val parentUwid = dictWord.parentUwid
                ActivityHelper.Dialogs.showAddCollection(
                    fragment.context as BaseActivity,
                    if (parentUwid.isNullOrEmpty()) 1 else 5,
                    dictWord.uwid!!
                )?.onDismissCallback = OnDismissCallback(tv, dictWord, binding);
            } else {
                val parentUwid = dictWord.parentUwid
                // Words with a parent uwid use catalog 5 and all others use catalog 1, the same
                // rule as in the dialog branch.
                val catalogId: Int = if (parentUwid.isNullOrEmpty()) 1 else 5

                CollectionRepository.addCollectionWord(catalogId, defaultFid, dictWord.uwid)
                // The icon follows the repository's answer after the add, not the assumption that
                // the add succeeded.
                tv.value = CollectionRepository.isWordInCollection(dictWord.uwid)
                if (tv.value) {
                    binding.ivCollect.setImageResource(R.drawable.ic_collect_selected)
                } else {
                    binding.ivCollect.setImageResource(R.drawable.ic_collect_unselect)
                }
            }
        } else {
            // Signed-out users get a prompt, and SignInCallback receives the adapter to act on the
            // sign-in choice.
            ActivityHelper.Dialogs.showCommonDialog(
                fragment.context,
                R.string.add_collection_after_sign_on,
                R.string.sign_on_now,
                SignInCallback(fragment)
            );
        }
    }
}
