/*
 * Renders each package row of a download list, turning a CikuPackageInfo's numeric status into
 * which views show, what text and icon they carry and how full the progress bar is. The full
 * convert rebuilds the whole row. It also wires four clickable areas to the two listeners passed
 * in, tagging each area with the row position so those shared listeners can tell rows apart. The
 * payload convert is a lighter refresh that redraws only the downloading layout. The isExpand flag
 * stored on each item decides whether the cancel area shows during active states, and the settled
 * states reset it to false.
 */
package cn.telleto.android.digitize.module.set.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutOfflineDownloadItemBinding
import cn.telleto.android.digitize.pojo.CikuPackageInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Items arrive as Any, but both convert methods cast every one to CikuPackageInfo, so any other
 * item type throws a ClassCastException at bind time.
 */
class OfflineCikuListAdapter(
    datas: ArrayList<Any>?,
    private val expandClickListener: View.OnClickListener,
    private val downLoadStateListener: View.OnClickListener
) : BaseQuickAdapter<Any,BaseViewHolder>(R.layout.layout_offline_download_item, datas) {
    /**
     * Builds a data-binding holder instead of the plain one, which is what lets both convert
     * methods cast the holder and reach the layout binding for the progress bar.
     */
    override fun createBaseViewHolder(view: View): BaseViewHolder = BaseDataBindingHolder<LayoutOfflineDownloadItemBinding>(view)
    override fun convert(baseViewHolder: BaseViewHolder, def: Any) {

        // This cast holds only because createBaseViewHolder above always builds a
        // BaseDataBindingHolder.
        val helper = baseViewHolder as BaseDataBindingHolder<*>

        val packageInfo = def as CikuPackageInfo
        val word = packageInfo.info.word
        val summary = packageInfo.info.summary

        helper.setText(R.id.package_name,word)
        helper.setText(R.id.package_notice,summary)
        // The download button and the cancel area both go to downLoadStateListener, while the info
        // block and the arrow go to expandClickListener; each tag holds the adapter position so
        // the shared listener can find the item that was tapped.
        helper.itemView.findViewById<LinearLayout>(R.id.package_download_layout).let {
            it.setOnClickListener(downLoadStateListener)
            it.tag = helper.adapterPosition
        }
        
        helper.itemView.findViewById<LinearLayout>(R.id.package_info_layout).let {
            it.setOnClickListener(expandClickListener)
            it.tag = helper.adapterPosition
        }
        
        helper.itemView.findViewById<ImageView>(R.id.arrow_iv).let {
            it.setOnClickListener(expandClickListener)
            it.tag = helper.adapterPosition
        }

        val cancelLayout=helper.itemView.findViewById<RelativeLayout>(R.id.cancel_layout)
        val packageState=helper.itemView.findViewById<TextView>(R.id.package_state)
        // The status text colour is reset on every bind because status 4 switches it to another
        // colour, and a recycled view would otherwise keep that colour in other states.
        packageState.setTextColor(ContextCompat.getColor(helper.itemView.context,R.color.main_red))
        cancelLayout.setOnClickListener(downLoadStateListener)
        cancelLayout.tag = helper.adapterPosition

        // setGone(id, true) hides a view and false shows it. States 0, 3, 4 and 5 show the static
        // size line and hide progress, arrow and cancel; states 1, 2 and 6 do the opposite. A
        // status outside 0 to 6 matches no branch, so a recycled row keeps whatever its previous
        // bind set.
        when(packageInfo.status){
            0 ->{ //未下载
                // Forcing isExpand to false means a package that later returns to an active state
                // starts with its cancel area hidden.
                packageInfo.isExpand = false
                helper.setText(R.id.package_name, word)
                    .setText(R.id.package_size_tv, packageInfo.totalSize)//包总大小
                    .setGone(R.id.ic_ciku_state_iv, false)
                    .setGone(R.id.tv_download_state, false)
                    .setText(R.id.package_state, R.string.package_not_download)//包未下载
                    ?.setText(R.id.tv_download_state, R.string.down_load_rightnow)
                    ?.setImageResource(R.id.ic_ciku_state_iv,R.drawable.ic_setup_download)
                    ?.setGone(R.id.download_info_layout,false)
                    ?.setGone(R.id.download_progress_layout,true)
                    ?.setGone(R.id.arrow_iv,true)
                    ?.setGone(R.id.cancel_layout,true)
            }
            1 ->{ //下载中
                var packageSizeStr = "0KB"
                val proName = packageInfo.progressName
                // Falls back to 0KB when the progress text is empty, null or the literal string
                // "null". For example, progressName "1.5MB" with totalSize "20MB" shows
                // "1.5MB/20MB", and a null progressName shows "0KB/20MB".
                if (!TextUtils.isEmpty(proName) && proName!="null") packageSizeStr=packageInfo.progressName!!
                // The static info line is hidden in favour of the progress block, and the cancel
                // area is visible only while the item is expanded.
                helper.setText(R.id.tv_download_state, R.string.ciku_stop)
                        ?.setImageResource(R.id.ic_ciku_state_iv,R.drawable.ic_delete_close_cancel)
                        ?.setText(R.id.package_download_size_tv,packageSizeStr + "/" +packageInfo.totalSize)
                        ?.setGone(R.id.download_info_layout, true)//包下载信息条
                        ?.setGone(R.id.ic_ciku_state_iv, false)//包下载状态图标
                        ?.setGone(R.id.tv_download_state,false)//包下载状态文字
                        ?.setGone(R.id.download_progress_layout,false)//进度条
                        ?.setGone(R.id.arrow_iv,false)
                        ?.setGone(R.id.cancel_layout,!packageInfo.isExpand)

                //刷新进度条
                val progressBar=(helper.dataBinding as LayoutOfflineDownloadItemBinding?)?.downloadProgress
                // The bar is reached through the binding; the ?. calls skip the update if the
                // binding is null.
                progressBar?.progress=packageInfo.progress

                // The arrow drawable follows isExpand, so it changes only when the item's flag
                // changes and the row is bound again.
                if (packageInfo.isExpand){
                    helper.setImageResource(R.id.arrow_iv,R.drawable.ic_arrow_drop_down_24dp)
                }else{
                    helper.setImageResource(R.id.arrow_iv,R.drawable.ic_arrow_drop_up_24dp)
                }
            }
            2 ->{ //已暂停
                var packageSizeStr = "0KB"
                val proName = packageInfo.progressName
                if (!TextUtils.isEmpty(proName) && proName!="null") packageSizeStr=packageInfo.progressName!!
                // Same layout and progress handling as the downloading state; only the state text
                // and a play icon differ.
                helper.setText(R.id.tv_download_state,R.string.ciku_pause)
                    ?.setGone(R.id.tv_download_state, false)//包下载状态文字
                    ?.setGone(R.id.ic_ciku_state_iv, false)//包下载状态图标
                    ?.setImageResource(R.id.ic_ciku_state_iv,R.drawable.ic_setup_play)
                    ?.setText(R.id.package_download_size_tv,packageSizeStr + "/" +packageInfo.totalSize)//包已经下载的部分
                    ?.setGone(R.id.download_info_layout, true)//包下载信息条
                    ?.setGone(R.id.download_progress_layout,false)//进度条
                    ?.setGone(R.id.arrow_iv,false)
                    ?.setGone(R.id.cancel_layout,!packageInfo.isExpand)
                //刷新进度条
                val progressBar=(helper.dataBinding as LayoutOfflineDownloadItemBinding?)?.downloadProgress
                progressBar?.progress=packageInfo.progress
                if (packageInfo.isExpand){
                    helper.setImageResource(R.id.arrow_iv,R.drawable.ic_arrow_drop_down_24dp)
                }else{
                    helper.setImageResource(R.id.arrow_iv,R.drawable.ic_arrow_drop_up_24dp)
                }
            }
            3 ->{ //已下载，待安装
                packageInfo.isExpand = false
                // Unlike the installed state, this state keeps the action icon and the
                // click-install text visible, so the row still offers a tap target.
                helper.setText(R.id.package_state, R.string.package_has_download)//包已经下载
                        ?.setText(R.id.tv_download_state, R.string.click_install)//点击安装
                        ?.setText(R.id.package_size_tv, packageInfo.totalSize)//包总大小
                        ?.setGone(R.id.ic_ciku_state_iv,false)
                        ?.setGone(R.id.tv_download_state, false)
                        ?.setImageResource(R.id.ic_ciku_state_iv,R.drawable.ic_setup_install)
                        ?.setGone(R.id.download_info_layout,false)
                        ?.setGone(R.id.download_progress_layout,true)
                        ?.setGone(R.id.arrow_iv,true)
                        ?.setGone(R.id.cancel_layout,true)
            }
            4 ->{ //已安装
                packageInfo.isExpand = false
                // Only this state changes the text colour, which the reset before the switch
                // restores when the row is bound in another state. The action icon and text are
                // hidden here, leaving no visible action button.
                packageState.setTextColor(ContextCompat.getColor(helper.itemView.context,R.color.font_color_main))
                helper.setText(R.id.package_state, R.string.package_has_download)//包已经下载
                    ?.setText(R.id.package_size_tv, packageInfo.totalSize)//包总大小
                    ?.setGone(R.id.ic_ciku_state_iv, true)
                    ?.setGone(R.id.tv_download_state, true)//包已安装
                    ?.setGone(R.id.download_info_layout,false)
                    ?.setGone(R.id.download_progress_layout,true)
                    ?.setGone(R.id.arrow_iv,true)
                    ?.setGone(R.id.cancel_layout,true)
            }
            5 -> { //有更新
                packageInfo.isExpand = false
                // Shows the same static layout as the not-downloaded state, but with update text
                // and an update icon.
                helper.setText(R.id.package_name, word)
                    ?.setText(R.id.package_size_tv, packageInfo.totalSize)//包总大小
                    ?.setGone(R.id.tv_download_state, false)
                    ?.setGone(R.id.ic_ciku_state_iv,false)
                    ?.setText(R.id.package_state, R.string.package_update)//包有更新
                    ?.setText(R.id.tv_download_state, R.string.update_down_load_rightnow)//包立即更新 右侧button
                    ?.setImageResource(R.id.ic_ciku_state_iv,R.drawable.ic_setup_update)
                    ?.setGone(R.id.download_info_layout,false)
                    ?.setGone(R.id.download_progress_layout,true)
                    ?.setGone(R.id.arrow_iv,true)
                    ?.setGone(R.id.cancel_layout,true)
            }
            6 ->{ //等待下载
                var packageSizeStr = "0KB"
                val proName = packageInfo.progressName
                if (!TextUtils.isEmpty(proName) && proName!="null") packageSizeStr=packageInfo.progressName!!
                // The waiting state reuses the downloading layout with its own text and icon,
                // including the "0KB" fallback for an empty progress text.
                helper.setText(R.id.tv_download_state,R.string.ciku_wait_down)
                    ?.setImageResource(R.id.ic_ciku_state_iv,R.drawable.ic_setup_pause)
                    ?.setText(R.id.package_download_size_tv,packageSizeStr + "/" +packageInfo.totalSize)//包已经下载的部分
                    ?.setGone(R.id.download_info_layout, true)//包下载信息条
                    ?.setGone(R.id.ic_ciku_state_iv, false)//包下载状态图标
                    ?.setGone(R.id.tv_download_state,false)//包下载状态文字
                    ?.setGone(R.id.download_progress_layout,false)//进度条
                    ?.setGone(R.id.arrow_iv,false)
                    ?.setGone(R.id.cancel_layout,!packageInfo.isExpand)
                //刷新进度条
                val progressBar=(helper.dataBinding as LayoutOfflineDownloadItemBinding?)?.downloadProgress
                progressBar?.progress=packageInfo.progress
                if (packageInfo.isExpand){
                    helper.setImageResource(R.id.arrow_iv,R.drawable.ic_arrow_drop_down_24dp)
                }else{
                    helper.setImageResource(R.id.arrow_iv,R.drawable.ic_arrow_drop_up_24dp)
                }
            }
        }
    }

    //带参数的convert
    override fun convert(baseViewHolder: BaseViewHolder, def: Any, payloads: List<Any>) {
        // Runs for partial updates that carry payloads. It ignores both the payload contents and
        // the item's status and always draws the downloading layout. Name, summary, listeners and
        // position tags keep the values the last full bind set.
        val helperB = baseViewHolder as BaseDataBindingHolder<*>
            val packageInfo = def as CikuPackageInfo
            //刷下进度
            helperB.setText(R.id.tv_download_state,R.string.ciku_stop)
                ?.setImageResource(R.id.ic_ciku_state_iv,R.drawable.ic_delete_close_cancel)
                ?.setText(R.id.package_download_size_tv,(if(!TextUtils.isEmpty(packageInfo.progressName)&&packageInfo.progressName!="null") packageInfo.progressName else "0KB") + "/" +packageInfo.totalSize)
                ?.setGone(R.id.download_info_layout, true)//包下载信息条
                ?.setGone(R.id.ic_ciku_state_iv, false)//包下载状态图标
                ?.setGone(R.id.tv_download_state,false)//包下载状态文字
                ?.setGone(R.id.download_progress_layout,false)//进度条
                ?.setGone(R.id.arrow_iv,false)
                ?.setGone(R.id.cancel_layout,!packageInfo.isExpand)

            //刷新进度条
            val progressBar=(helperB.dataBinding as LayoutOfflineDownloadItemBinding?)?.downloadProgress
            progressBar?.progress=packageInfo.progress

            if (packageInfo.isExpand){
                helperB.setImageResource(R.id.arrow_iv,R.drawable.ic_arrow_drop_down_24dp)
            }else{
                helperB.setImageResource(R.id.arrow_iv,R.drawable.ic_arrow_drop_up_24dp)
            }
    }
    
}
