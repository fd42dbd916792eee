/*
 * Handles a click on a word uwid in the collection word fragment, ignoring null or empty ids.
 * Otherwise it first sets the fragment's uwid list as the resource queue. On a MainPadActivity
 * host it posts a detail event bundle with the item id, detail type and uwid to the shared view
 * model. Other hosts open word detail directly, using the uwid's position in the list.
 */
package welderex.hub

import cn.telleto.android.digitize.utils.Event
import androidx.core.os.bundleOf

import cn.telleto.android.digitize.module.collection.ui.CollectionWordMainFragment
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo

import com.welderex.framework.api.WelderexAppResApi

class WordUwidClickAction(val fragment: CollectionWordMainFragment) : Function1<String?, Unit> {

    override fun invoke(p1: String?) {
        if (p1 == null || p1.isEmpty()) return
        WelderexAppResApi.setUwidQueue(fragment.collectionViewModel.uwidList)
        if (fragment.activity is MainPadActivity) {
            val liveData = fragment.sharedViewModel.detailEvent
            liveData.postValue(
                Event(
                    bundleOf(*arrayOf<Pair<String,Any?>>(
                        "detail_scb_fid" to fragment.itemId,
                        "extra_detail_type" to "detail_type_scb",
                        "extra_uwid" to p1
                    ))
                )
            )
        } else {
            val extraInfo = WordExtraInfo(null)
            // For example, with uwidList [a, b, c] and p1 = b, uwidIndex is 1 and word_uwid reads
            // back b.
            extraInfo.uwidIndex = fragment.collectionViewModel.uwidList.indexOf(p1)
            extraInfo.word_uwid = fragment.collectionViewModel.uwidList[extraInfo.uwidIndex ?: 0]
            fragment.openWordDetail(extraInfo)
        }
    }
}
