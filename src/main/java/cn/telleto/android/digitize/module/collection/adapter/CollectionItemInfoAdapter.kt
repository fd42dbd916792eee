/*
 * Lists favorite categories, showing each one's name, an HTML-formatted count, a red-dot flag and
 * a marker for the default category. The default category id is kept in a DB-backed preference,
 * whose key and fallback depend on whether listType is 1. Tapping a row's marker stores that row's
 * fid as the new default and rebinds every row, so only matching rows show the selected icon.
 */
package cn.telleto.android.digitize.module.collection.adapter

import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.text.HtmlCompat

import cn.telleto.android.digitize.R
import com.welderex.collection.pojo.FavoriteCategory
import cn.telleto.android.digitize.repo.system.DBPreferenceApi

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.log.api.WelderexLogApi

class CollectionItemInfoAdapter(listType:Int?) : BaseQuickAdapter<FavoriteCategory, BaseViewHolder>(
    R.layout.collection_item_info_itemview, null
) {

    /**
     * Any listType other than 1, including null, uses the sentence key and fallback 50006.
     */
    private var mDefaultFid: Any by DBPreferenceApi(
        if (listType == 1) "default_scb_fid" else "default_sentence_fid",
        if (listType == 1) 50001 else 50006
    )


    /**
     * 当前默认收藏库的位置
     */
    private var selectedPosition:Int = 0

    override fun convert(helper: BaseViewHolder, item: FavoriteCategory) {

        val fid = item.fid
        // When the stored default is 99999, selectedPosition is set to 99999 first; a row whose
        // fid matches still overwrites it below.
        if (mDefaultFid == 99999) {//默认id为99999时，选中位置也记为99999
            selectedPosition = 99999
        }

        // The value is read as Int, so a stored non-Int never matches. For example, with default
        // 50001, the row with fid 50001 gets the selected icon and its layout position.
        if (fid == mDefaultFid as? Int) {//如果收藏夹id等于默认的id则设置选中的Pos
            helper.setImageResource(R.id.default_image, R.drawable.ic_mo_selected)
            selectedPosition = helper.layoutPosition
        } else {
            helper.setImageResource(R.id.default_image, R.drawable.ic_mo_unselected)
        }
        helper.setText(R.id.info_name, item.name)
        var infoNumText =  context.getString(R.string.collection_name_default_sub_num,item.num)
        // An empty format result falls back to "" before HTML parsing.
        if (TextUtils.isEmpty(infoNumText)) {
            infoNumText = ""
        }
        helper.setText(
            R.id.info_num,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                HtmlCompat.fromHtml(infoNumText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(infoNumText)
            }
        )

        // The delegate is keyed by this row's fid and re-read on each bind, so the dot reflects
        // the stored flag at bind time.
        var redPoint by DBPreferenceApi(
            "red_point_collection_item_fid_" + item.fid,
            false
        )
        WelderexLogApi.info("WordIndexAdapter","showRedPoint redpoint = ${redPoint} fid = ${item.fid}")
        if (redPoint) {
            helper.getView<ImageView>(R.id.red_point_image).visibility = View.VISIBLE
        } else {
            helper.getView<ImageView>(R.id.red_point_image).visibility = View.GONE
        }
        // The listener is reset on every bind to capture this row's item. notifyDataSetChanged
        // rebinds all rows so the old default's icon clears.
        helper.getView<FrameLayout>(R.id.default_image_fl).setOnClickListener {
            mDefaultFid = item.fid
            selectedPosition = helper.layoutPosition
            notifyDataSetChanged()
        }
    }
}
