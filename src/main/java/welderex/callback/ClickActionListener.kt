/*
 * Click handler in which kind chooses one of three behaviours and how the four untyped arguments
 * are cast. Kind 0 forwards a sentence row's click to the sentence adapter's action callback. Kind
 * 1 only checks the argument types. Any other kind starts either a sign-in or a mobile binding
 * through OtherAccountApi, depending on whether an open id is already stored.
 */
package welderex.callback

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import cn.telleto.android.digitize.databinding.CollectionSentenceEnglishItemLevelContentBinding
import cn.telleto.android.digitize.module.collection.adapter.CollectSentenceContentItemProvider
import cn.telleto.android.digitize.module.collection.adapter.CollectionWordContentAdapter
import cn.telleto.android.digitize.module.collection.vm.CollectionSubstanceSubitemOne
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.account.repo.system.OtherAccountApi

class ClickActionListener(val firstArg: Any, val secondArg: Any?, val thirdArg: Any?,
                          val fourthArg: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(it: View) {
        when (kind) {
            0 -> {
                firstArg as CollectSentenceContentItemProvider
                secondArg as CollectionSentenceEnglishItemLevelContentBinding
                thirdArg as CollectionSubstanceSubitemOne
                fourthArg as BaseViewHolder
                // Nothing happens when the provider has no sentence adapter or the adapter has no
                // listener. layoutPosition is read at click time, so it gives the row's current
                // position rather than the one it had at bind time.
                firstArg.getSentenceAdapter()?.let { sentenceAdapter ->
                    sentenceAdapter.onActionListener?.invoke(
                        secondArg.sentenceSetting, sentenceAdapter, thirdArg,
                        fourthArg.layoutPosition
                    )
                }
            }
            1 -> {
                firstArg as CollectionWordContentAdapter
                secondArg as ImageView
                thirdArg as CollectionSubstanceSubitemOne
                fourthArg as BaseViewHolder
                // no action for this item
            }
            else -> {
                // Null and empty open ids are treated the same way: both lead to sign-in with the
                // two strings and the intent, and the last two parameters are null. Only the
                // activity and intent are passed to the binding call.
                if (OtherAccountApi.openId.isNullOrEmpty()) {
                    OtherAccountApi.signInWithWelderex2(firstArg as Activity, secondArg as String?, thirdArg as String?, fourthArg as Intent?, null, null)
                } else {
                    OtherAccountApi.bindMobileWithWelderex(firstArg as Activity, fourthArg as Intent?)
                }
            }
        }
    }
}
