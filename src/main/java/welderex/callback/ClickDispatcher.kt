package welderex.callback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.CollectionSubstanceEnglishItemLevelContentBdBinding
import cn.telleto.android.digitize.databinding.FycdPronounceItemLayoutBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishWordContentAdapter
import cn.telleto.android.digitize.module.collection.adapter.CollectionSubstanceWordProvider
import cn.telleto.android.digitize.module.dict.adapter.IndexV5MarksAdapter
import cn.telleto.android.digitize.module.dict.adapter.IndexWordsV5BindingAdapter
import cn.telleto.android.digitize.module.dict.adapter.LookupEnglishHistoryAdapter
import cn.telleto.android.digitize.module.index.adapter.IndexLeftHeadNodeProvider
import cn.telleto.android.digitize.module.lesson.adapter.WordJuyifansanAdapter
import cn.telleto.android.digitize.module.lesson.adapter.WordZuciAdapter
import cn.telleto.android.digitize.module.memorize.adapter.BookUnitWordsAdapter
import cn.telleto.android.digitize.module.memorize.adapter.PronounceAdapter
import cn.telleto.android.digitize.pojo.BookUnitWordChildInfo
import cn.telleto.android.digitize.module.index.vm.DictIndexHeaderInfo
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.SchoolWordData.JuyifansanInfo
import cn.telleto.android.digitize.pojo.SchoolWordData.ZuciInfo
import cn.telleto.android.digitize.pojo.UserTagInfo
import cn.telleto.android.digitize.pojo.WordIndexV5Info
import cn.telleto.android.digitize.repo.database.api.DBUserTagApi
import cn.telleto.android.digitize.widgets.dialog.DialogWebShow
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.lib.ocr.adapter.OcrHistoryAdapter
import com.welderex.lib.ocr.bean.OcrTranslationInfo
import welderex.hub.PronounceClickListener

/** Click listener for list rows and dialogs; [mode] picks the action, a, b and c are its arguments. */
class ClickDispatcher(val a: Any?, val b: Any?, val mode: Int, val c: Any?) : View.OnClickListener {

    constructor(a: Any?, b: Any?, c: Any?, mode: Int) : this(a, b, mode, c)

    constructor(a: Any?, mode: Int) : this(a, null, mode, null)

    override fun onClick(v: View) {
        when (mode) {
            // Word row of a book unit: opens the word page, once the word has been looked up.
            2 -> { val adapter = b as BookUnitWordsAdapter; if (a as DictWord? != null) BaseActivity.openWordPageAt(adapter.activity, (c as BookUnitWordChildInfo).uwid) }
            // Hidden-word hint: shows the word of this row.
            6 -> { val provider = b as CollectionSubstanceWordProvider; a as CollectionSubstanceEnglishItemLevelContentBdBinding; provider.getContentAdapter()?.let { CollectionEnglishWordContentAdapter.updateWordVisibility(c as BaseViewHolder, true) } }
            // Index header: expands or collapses its section.
            10 -> { val holder = a as BaseViewHolder; (c as IndexLeftHeadNodeProvider).getAdapter()?.expandOrCollapse(holder.layoutPosition, parentPayload = b as DictIndexHeaderInfo) }
            // Bookmark row menu: deletes this bookmark and drops the row.
            11 -> { val item = a as UserTagInfo<*>; val adapter = b as IndexV5MarksAdapter; val tag = item.tag?.toIntOrNull() ?: return; DBUserTagApi.deleteUserTag(0, tag); adapter.items = adapter.items?.filter { it !== item }; adapter.notifyItemRemoved((c as RecyclerView.ViewHolder).bindingAdapterPosition) }
            // Index word row menu: hands the word to the list screen's observer.
            12 -> { (a as IndexWordsV5BindingAdapter).liveData.value = b as WordIndexV5Info }
            // History row delete button.
            13 -> { (a as LookupEnglishHistoryAdapter).onItemLongPress?.invoke((c as DictWord?)?.uwid) }
            // OCR history image.
            15 -> { val holder = c as RecyclerView.ViewHolder; (a as OcrHistoryAdapter).onItemClickCallback?.invoke(b as OcrTranslationInfo, holder.absoluteAdapterPosition, v) }
            16 -> PronounceClickListener(a as PronounceAdapter, b as FycdPronounceItemLayoutBinding, c as DictWord.DictPronounce).onClick(v)
            // "More" of a word group: expands or folds the group.
            20 -> { val item = a as JuyifansanInfo; item.expanded = !item.expanded; (b as WordJuyifansanAdapter).notifyItemChanged((c as RecyclerView.ViewHolder).bindingAdapterPosition) }
            21 -> { val item = a as ZuciInfo; item.expanded = !item.expanded; (b as WordZuciAdapter).notifyItemChanged((c as RecyclerView.ViewHolder).bindingAdapterPosition) }
            // Reload button of the web dialog.
            26 -> { (a as DialogWebShow).webView?.reload() }
        }
    }
}
