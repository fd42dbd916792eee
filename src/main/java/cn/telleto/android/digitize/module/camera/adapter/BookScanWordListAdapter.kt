/*
 * Renders a scan result list with two row kinds: type 1 headers show the item's key, and type 2
 * bodies show a dictionary word looked up by uwid along with its ziji, bushou, bihua and jiegou
 * lines and three action icons. Each body item caches its looked-up word in dictWord, so a found
 * word is not looked up again on later binds. A tap on the word calls the result activity's
 * onItemClick. Each icon gets a ScanWordClickListener that carries this adapter, the item and an
 * action index of 0, 1 or 2.
 */
package cn.telleto.android.digitize.module.camera.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.camera.ui.BookScanResultActivity
import cn.telleto.android.digitize.module.camera.vm.TextScanViewModel
import cn.telleto.android.digitize.pojo.QrCodeResultBodyInfo
import cn.telleto.android.digitize.pojo.QrCodeResultHeaderInfo
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.utils.setViewsTypeface
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import welderex.callback.ScanWordClickListener

class BookScanWordListAdapter constructor(
    val textScanViewModel: TextScanViewModel,
    val resultActivity: BookScanResultActivity
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    init {
        // These ids must match each item's itemType: 1 for QrCodeResultHeaderInfo and 2 for
        // QrCodeResultBodyInfo, since convert casts on them.
        addItemType(1, R.layout.item_qr_code_list_header)
        addItemType(2, R.layout.item_qr_code_list_body)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {

        when (helper.itemViewType) {
            1 -> {
                // Throws ClassCastException if a type-1 item is not a header.
                item as QrCodeResultHeaderInfo
                helper.setText(R.id.tv_pinyin, item.key)
            }
            2 -> {

                item as QrCodeResultBodyInfo

                // Entries without a uwid render nothing: the row is hidden until a word is bound,
                // so a recycled row shows neither the previous word nor its listeners.
                helper.itemView.visibility = View.GONE
                if (item.uwid.isNullOrEmpty()) {
                    return@convert
                }
                // A found word is stored on the item so later rebinds skip the lookup; a null
                // result is looked up again on every bind.
                if (item.dictWord == null) {
                    item.dictWord = textScanViewModel.lookupWordWithFallback(item.uwid!!)
                }
                // Still not found: the row stays hidden.
                if (item.dictWord == null) {
                    return@convert
                }
                helper.itemView.visibility = View.VISIBLE

                val tvKey = helper.itemView.findViewById<TextView>(R.id.tv_key)
                tvKey.text = item.dictWord?.word

                tvKey.setOnClickListener {
                    resultActivity.onItemClick(item)
                }

                // A missing info leaves all four fields empty, and the setGone calls below then
                // hide all four lines.
                val hasInfo = item.dictWord?.info != null
                // Each field becomes an empty string when absent or empty, so the formatted
                // strings below never receive null.
                val ziji =
                    if (hasInfo && !TextUtils.isEmpty(item.dictWord?.info?.ziji))
                        item.dictWord?.info?.ziji
                    else "";

                val bushou =
                    if (hasInfo && !TextUtils.isEmpty(item.dictWord?.info?.bushou))
                        item.dictWord?.info?.bushou
                    else "";
                val bihua =
                    if (hasInfo && !TextUtils.isEmpty(item.dictWord?.info?.bihua))
                        item.dictWord?.info?.bihua
                    else "";
                val jiegou =
                    if (hasInfo && !TextUtils.isEmpty(item.dictWord?.info?.jiegou))
                        item.dictWord?.info?.jiegou
                    else "";

                // setGone with true hides the view, so an empty field hides only its own line and
                // the other lines still render.
                helper.setGone(R.id.tv_ziji, TextUtils.isEmpty(ziji))
                helper.setGone(R.id.tv_bushou, TextUtils.isEmpty(bushou))
                helper.setGone(R.id.tv_bihua, TextUtils.isEmpty(bihua))
                helper.setGone(R.id.tv_jiegou, TextUtils.isEmpty(jiegou))

                // Each line inserts its field into a prefix string resource and passes the result
                // through text2Html before display.
                helper.setText(
                    R.id.tv_ziji, WelderexAppStringApi.text2Html(
                        context.getString(R.string.def_text_level_pre, ziji)
                    )
                )
                helper.setText(
                    R.id.tv_bushou, WelderexAppStringApi.text2Html(
                        context.getString(R.string.def_text_bs_pre, bushou)
                    )
                )
                helper.setText(
                    R.id.tv_bihua, WelderexAppStringApi.text2Html(
                        context.getString(
                            R.string.def_text_bh_pre,
                            bihua
                        )
                    )
                )
                helper.setText(
                    R.id.tv_jiegou, WelderexAppStringApi.text2Html(
                        context.getString(R.string.def_text_struct_pre, jiegou)
                    )
                )

                val hasPingfen = item.dictWord?.pingfen != null
                val tvPlaySound = helper.itemView.findViewById<ImageView>(R.id.tv_play_sound)
                val tvSvgPlay = helper.itemView.findViewById<ImageView>(R.id.tv_svg_play)
                val tvQrFallibility = helper.itemView.findViewById<ImageView>(R.id.tv_qr_fallibility)

                // The sound icon shows only for a non-empty dictPronList, the writing icon only
                // when pingfen.shuxie is set, and the yicuo icon only when pingfen.yicuo is
                // non-empty.
                tvPlaySound.visibility = if (item.dictWord?.dictPronList != null && item.dictWord?.dictPronList!!.isNotEmpty()) View.VISIBLE else View.GONE
                tvSvgPlay.visibility = if (hasPingfen && item.dictWord?.pingfen?.shuxie != null) View.VISIBLE else View.GONE
                tvQrFallibility.visibility = if (hasPingfen && item.dictWord?.pingfen?.yicuo != null && item.dictWord?.pingfen?.yicuo!!.isNotEmpty()) View.VISIBLE else View.GONE

                // Listeners are replaced on each bind so a recycled row acts on its current item;
                // the last argument selects the action: 0 for tv_play_sound, 1 for tv_svg_play, 2
                // for tv_qr_fallibility.
                tvPlaySound.setOnClickListener(ScanWordClickListener(tvPlaySound, this@BookScanWordListAdapter, item, 0))
                tvSvgPlay.setOnClickListener(ScanWordClickListener(tvSvgPlay, this@BookScanWordListAdapter, item, 1))
                tvQrFallibility.setOnClickListener(ScanWordClickListener(tvQrFallibility, this@BookScanWordListAdapter, item, 2))
                ResourceBuilder.getInstance()
                // All five text views share the typeface loaded from the asset path
                // font/sw_gjxhdzd.ttf.
                helper.setViewsTypeface(
                    WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"),
                    R.id.tv_key,
                    R.id.tv_ziji,
                    R.id.tv_bushou,
                    R.id.tv_jiegou,
                    R.id.tv_bihua
                )
            }
        }
    }

    /**
     * Declares a single-method callback for a tapped body item, which receives the
     * QrCodeResultBodyInfo.
     */
    interface WordQrItemOnclickListener {
        fun onItemClick(item: QrCodeResultBodyInfo)
    }

}
