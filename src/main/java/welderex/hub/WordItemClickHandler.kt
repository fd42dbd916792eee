/*
 * Handles a tap on an entry in the word index list. Words of type "nodetails" go to a search
 * instead, either in the current WordSearchActivity or through the shared view model's event.
 * Other words show a loading dialog, then on the IO dispatcher gather every sub-item uwid into a
 * queue, publish it, work out which uwid, auto_uwid and queue index to open from the category map,
 * and send the request to the pad activity or to the word detail screen. The parent activity is
 * refreshed after either path.
 */
package welderex.hub

import cn.telleto.android.digitize.utils.Event
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppResApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WordsIndexListFragment.handleWordItemClick(position: Int) {
    val auto_uwids = ArrayList<String>()
    // Items that are not WordIndexInfo, such as headers, fall through and nothing happens.
    val multiItemEntity = getAdapter().getItem(position) as MultiItemEntity
    if (multiItemEntity is WordIndexInfo) {
        val wordIndexInfo = multiItemEntity
        if (wordIndexInfo.dictWord?.type == "nodetails") {
            //没有内容的词被点击之后，进入二级搜索页面
            if (activity is WordSearchActivity) {
                (activity as? WordSearchActivity)?.openWordSearch(wordIndexInfo.dictWord?.key)
            } else {
                // A null key is posted as an empty string.
                sharedViewModel.searchWordEvent.postValue(Event(wordIndexInfo.dictWord?.key ?: ""))
            }
        } else {
            showLoadingDialog(R.string.loading)
            // Everything up to the end of this block, including openWordDetail and postExtraInfo,
            // runs inside this IO context.
            withContext(Dispatchers.IO) {

                    // Only sub-items of header entries enter the queue; null sub-items are skipped
                    // and a null uwid on a sub-item throws.
                    for (wordIndexInfo in getAdapter().getData()) {
                        if (wordIndexInfo == null) continue
                        if (wordIndexInfo is WordIndexHeaderInfo) {
                            val subItems = wordIndexInfo.subItems ?: continue
                            for (wordIndexInfo1 in subItems) {
                                if (wordIndexInfo1 == null) continue
                                auto_uwids.add(wordIndexInfo1.uwid!!)
                            }
                        }
                    }

                    // Gives -1 when the tapped word's uwid is null or is not in the queue.
                    var index = auto_uwids.indexOf(wordIndexInfo.dictWord?.uwid)

                    WelderexAppResApi.setUwidQueue(auto_uwids)
                    val openWordKey = viewModel.openWordKey
                    // The key is openWordKey up to its first hyphen, e.g. "abc-2" becomes "abc"; a
                    // key without a hyphen is used whole.
                    val key = if (openWordKey.contains("-")) openWordKey.substring(
                        0,
                        openWordKey.indexOf("-")
                    ) else openWordKey
                    // A non-null entry means the word belongs to the category being browsed; its
                    // aimuwid and senseindex then shape the request.
                    val refMap = wordIndexInfo.dictWord?.fenlei?.get(key)
                    var uwid: String? = wordIndexInfo.dictWord?.uwid
                    var auto_uwid: String? = null

                    if (refMap != null) {
                        auto_uwid = refMap.aimuwid
                        // With a parent, the parent is opened and the tapped word becomes the
                        // fallback auto_uwid when aimuwid is null.
                        if (wordIndexInfo.dictWord?.parentUwid != null) {
                            uwid = wordIndexInfo.dictWord?.parentUwid
                            auto_uwid = refMap.aimuwid
                            if (auto_uwid == null) {
                                auto_uwid = wordIndexInfo.dictWord?.uwid
                            }
                        }

                        // If the uwid to open is missing from the queue, it replaces the tapped
                        // slot so the index still lines up, e.g. queue [a, b, c] with b tapped
                        // (index 1) and parent p becomes [a, p, c] and index stays 1.
                        if (!auto_uwids.contains(uwid)) {
                            if (uwid != null && index >= 0) {
                                auto_uwids[index] = uwid
                                WelderexAppResApi.setUwidQueue(auto_uwids)
                            }
                        } else {
                            //下标需要根据父UWID来
                            index = auto_uwids.indexOf(uwid)
                        }

                        // The pad request carries no senseIndex; the other path sets it from
                        // senseindex, or "" when that is null.
                        if (DeviceUtils.isPad(BaseApplication.application) && activity is MainPadActivity) {
                            val wordDetailRequest = WordExtraInfo(uwid)
                            wordDetailRequest.auto_uwid = auto_uwid
                            wordDetailRequest.uwidIndex = index

                            val padactivity = activity as? MainPadActivity
                            padactivity?.postExtraInfo(wordDetailRequest)
                        } else {
                            val wordDetailRequest = WordExtraInfo(uwid)
                            wordDetailRequest.auto_uwid = auto_uwid
                            wordDetailRequest.uwidIndex = index
                            wordDetailRequest.senseIndex = refMap.senseindex ?: ""
                            openWordDetail(wordDetailRequest)
                        }
                    } else {
                        // Without a category entry, auto_uwid is still null here, and the pad path
                        // passes the unclamped index.
                        if (DeviceUtils.isPad(BaseApplication.application) && activity is MainPadActivity) {
                            val wordDetailRequest = WordExtraInfo(uwid)
                            wordDetailRequest.auto_uwid = auto_uwid
                            wordDetailRequest.uwidIndex = index
                            val padactivity = activity as? MainPadActivity
                            padactivity?.postExtraInfo(wordDetailRequest)
                        } else {
                            // The non-pad path opens with a null uwid and clamps a missing index,
                            // so -1 becomes 0.
                            val wordDetailRequest = WordExtraInfo(null as String?)
                            wordDetailRequest.uwidIndex = if (index < 0) 0 else index
                            openWordDetail(wordDetailRequest)
                        }
                    }
            }
        }
        // Runs after the IO block has returned, for both the search and the detail branch.
        refreshParentActivity()
    }
}
