/*
 * Handles a tap on a collected word: it picks an id, then opens that word's detail only if the
 * local word store has it. When parentUwid is set, the parent entry is opened and the tapped word
 * is passed along as auto_uwid. On a MainPadActivity host the request goes as a one-time event on
 * the home view model. Otherwise the fragment opens the detail itself.
 */
package welderex.hub

import androidx.core.os.bundleOf
import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceMainFragment
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.welderex.framework.api.WelderexAppEnvApi

class CollectionWordClickHandler(@JvmField val fragment: CollectionSentenceMainFragment) : (DictWord?) -> Unit {
    override fun invoke(word: DictWord?) {
        // The 10010 dictionary prefers the parent id, then the parent uwid, then the word's own uwid
        val uwid = if (fragment.gType == "10010") {
            if (word?.parentID.isNullOrEmpty()) {
                if (word?.parentUwid.isNullOrEmpty()) word?.uwid else word?.parentUwid
            } else {
                word?.parentID
            }
        } else {
            // Other types skip parentID. A word with parentUwid "p1" and uwid "w1" checks "p1";
            // with an empty parentUwid it checks "w1".
            if (word?.parentUwid.isNullOrEmpty()) word?.uwid else word?.parentUwid
        }
        if (!word?.parentUwid.isNullOrEmpty() && !word?.uwid.isNullOrEmpty()) {
            word?.uwid
        }
        // A null word, or one with no usable id, gives a null or empty id, and the tap does
        // nothing.
        if (!uwid.isNullOrEmpty()) {
            fragment.viewModel
            // The lookup uses the app-wide gtypeId, not fragment.gType, and nothing happens if the
            // word is absent.
            if (WordDbHelper.hasWord(uwid, WelderexAppEnvApi.gtypeId.toString())) {
                if (fragment.activity is MainPadActivity) {
                    if (word?.parentUwid.isNullOrEmpty()) {
                        fragment.homeViewModel.detailEvent.postValue(
                            OneTimeEvent(
                                bundleOf(
                                    "detail_scb_fid" to fragment.fid,
                                    "extra_detail_type" to "detail_type_scb",
                                    "extra_uwid" to word?.uwid
                                )
                            )
                        )
                    } else {
                        // This bundle carries both the parent uwid to open and the tapped child's
                        // uwid.
                        fragment.homeViewModel.detailEvent.postValue(
                            OneTimeEvent(
                                bundleOf(
                                    "detail_scb_fid" to fragment.fid,
                                    "extra_detail_type" to "detail_type_scb",
                                    "extra_uwid" to word?.parentUwid,
                                    "auto_uwid" to word?.uwid
                                )
                            )
                        )
                    }
                } else {
                    if (word?.parentUwid.isNullOrEmpty()) {
                        // This is the same parent-or-self choice as the pad branch, sent as a
                        // WordExtraInfo with the fragment's gType set.
                        fragment.openWordDetail(WordExtraInfo(word?.uwid).also {
                            it.gtype = fragment.gType
                        })
                    } else {
                        fragment.openWordDetail(WordExtraInfo(word?.parentUwid).also {
                            it.auto_uwid = word?.uwid
                            it.gtype = fragment.gType
                        })
                    }
                }
            }
        }
    }
}
