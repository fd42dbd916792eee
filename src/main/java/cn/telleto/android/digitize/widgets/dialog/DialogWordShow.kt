/*
 * Shows a dialog listing the dictionary entries found for a word passed in the fragment arguments,
 * with a header for the first entry and one row per entry below it. onCreate stores the argument,
 * then initData builds the list and calls updateWordList, which asks the view model for the entry
 * ids and chooses the character header, the phrase header or a no-result message. Each row
 * resolves its id to a DictWord through the view model and stores that word in the tags of its
 * audio and favourite icons. Taps on those icons come back to onClick, which reads the word from
 * the tag.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowBinding
import cn.telleto.android.digitize.databinding.LayoutDialogWordShowBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.tool.StringTool
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import kotlin.Triple

class DialogWordShow : BaseVmDbDialogFragment<BaseViewModel, LayoutDialogWordShowBinding>(),
    View.OnClickListener {
    companion object {
        //tag
        val TAG by lazy { "DialogWordShow" }
    }

    /**
     * Set from the "extra_key" argument in onCreate and stays null if that argument is absent.
     */
    private var word: String? = null
   /**
    * Created in initData, so it stays null until that runs and the safe calls below do nothing
    * before then.
    */
   private var adapter: WordShowListAdapter? = null

    override fun getDialogSize(): Triple<Int, Int, Float>? { return null }
    override fun initData() {
        with(getDataBinding()) {
            fabClose.setOnClickListener(this@DialogWordShow)

            recycleView.layoutManager = LinearLayoutManager(context)
            adapter = WordShowListAdapter()
            recycleView.adapter = adapter
            recycleView.addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
             includeWordHeader.tvWord
                .setTypeface(WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"))
            includePhraseHeader.tvParse.setTypeface(
                WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
            )
             // Depends on onCreate having read the argument: a dialog opened without "extra_key"
             // throws here.
             updateWordList(word!!)
        }
        // Registered after the binding block, when the adapter exists; tapping a row anywhere
        // outside its icons closes the dialog.
        adapter?.setOnItemClickListener { _, _, _ ->
            dismiss()
        }
    }

    override fun initView3() {
    }

    override fun initObserver() {
    }


    override fun onClick(v: View?) {
        when (v?.id) {
          R.id.fab_close -> dismiss()
          // Both icons carry their row's word in the tag. The first pronunciation plays behind the
          // daily free-use check (the dialog closes when it is used up, as the word popup does).
          R.id.iv_audio -> (v.tag as DictWord).let { getViewModel().playSound(null, null, it.uwid, it.dictPronList?.getOrNull(0)?.name, it.dictPronList?.getOrNull(0)?.lang, null) { dismiss() } }
          // Guests are asked to sign on; the rows are rebound once the collection changes.
          R.id.iv_collect -> (v.tag as DictWord).let {
              // The first lambda rebinds every row, so convert checks isWordInCollection again and
              // the favourite icon shows the new state.
              DBCollectionApi.userCollect(activity, it, it.key, { adapter?.notifyDataSetChanged() }) {
                  BaseApplication.getInstance().openAccountModule(activity)
              }
          }
        }
    }

    /** Row audio and favourite taps, dispatched by view id through the dialog's onClick. */
    inner class WordClickListener : View.OnClickListener {
        /**
         * Each row gets its own instance, but all of them forward to the dialog, so the view id
         * alone picks the action.
         */
        override fun onClick(v: View?) = this@DialogWordShow.onClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.run {
            // Read before super.onCreate so the word is already set when the base class runs.
            word = getString("extra_key")
        }
        super.onCreate(savedInstanceState)
    }


    private fun updateWordList(word: String) { with(getDataBinding()) {
        if (recycleView != null) {
            val langType: ArrayList<String>? = getViewModel().getDictValueList(
                WelderexAppEnvApi.getGtypeId(),
                word
            )
            // A mutable copy for the adapter; it is null when the lookup returned null, and the
            // list is then given null as well.
            val dataList: MutableList<String>? = langType?.toMutableList()
            // True means there is nothing to show, either because the lookup returned null or
            // because it returned an empty list.
            val isFirstData = (langType == null || langType.isEmpty())
            if (!isFirstData) {
                val wordList = langType!!
                // The header shows the first matching entry
                val wiShowWord: DictWord? = getViewModel().lookupWordWithFallback(wordList[0])
                tvNoResult.visibility=View.GONE
                tvNoResult.setOnClickListener(null)
                // A one-character word gets the character header with its info fields, and any
                // longer word gets the single-line phrase header.
                if (word.length == 1){
                    includeWordHeader.llHeaderWord.visibility= View.VISIBLE
                    includePhraseHeader.llHeaderPhrase.visibility=View.GONE
                    includeWordHeader.tvWord.text=wiShowWord?.key
                    // Each of the four rows (ziji, bihua, bushou, jiegou) is hidden when its field
                    // is null or empty, but its prefixed text is still set.
                    includeWordHeader.tvZiji.visibility = if (wiShowWord?.info?.ziji.isNullOrEmpty()) View.GONE else View.VISIBLE
                    includeWordHeader.tvZiji.text = WelderexAppStringApi.text2Html(getString(R.string.def_text_level_pre, wiShowWord?.info?.ziji))

                    includeWordHeader.tvBihua.visibility = if (wiShowWord?.info?.bihua.isNullOrEmpty()) View.GONE else View.VISIBLE
                    includeWordHeader.tvBihua.text = WelderexAppStringApi.text2Html(getString(R.string.def_text_bh_pre, wiShowWord?.info?.bihua))

                    includeWordHeader.tvBushou.visibility = if (wiShowWord?.info?.bushou.isNullOrEmpty()) View.GONE else View.VISIBLE
                    includeWordHeader.tvBushou.text = WelderexAppStringApi.text2Html(getString(R.string.def_text_bs_pre, wiShowWord?.info?.bushou))

                    includeWordHeader.tvJiegou.visibility = if (wiShowWord?.info?.jiegou.isNullOrEmpty()) View.GONE else View.VISIBLE
                    includeWordHeader.tvJiegou.text = WelderexAppStringApi.text2Html(getString(R.string.def_text_struct_pre, wiShowWord?.info?.jiegou))


                }else{
                    includeWordHeader.llHeaderWord.visibility= View.GONE
                    includePhraseHeader.llHeaderPhrase.visibility=View.VISIBLE
                    // Only the key of the first entry is shown; the full entries appear in the
                    // list.
                    includePhraseHeader.tvParse.text=wiShowWord?.key
                }

            }else{
                // Both headers are hidden, so the no-result text is the only content apart from
                // the empty list.
                includeWordHeader.llHeaderWord.visibility= View.GONE
                includePhraseHeader.llHeaderPhrase.visibility=View.GONE
                tvNoResult.visibility=View.VISIBLE
                // Keeps long input readable: a 35-character word becomes its first 30 characters
                // followed by "...", and a 30-character word is shown whole.
                val noResultWord = if (word.length > 30) {word.substring(0, 30) + "..."
                    } else { word }
                tvNoResult.text = WelderexAppStringApi.text2Html(getString(R.string.word_show_no_result, noResultWord))
                // Set only on this path; the found path clears it so a shown result cannot close
                // the dialog this way.
                tvNoResult.setOnClickListener {
                    dismiss()
                }
            }
            adapter?.setNewInstance(dataList)

        }

    } }

    /**
     * Inner so rows can reach the dialog's view model and WordClickListener; each item is an entry
     * id and the list starts without data.
     */
    inner class WordShowListAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<ItemLayoutWordShowBinding>>(
            R.layout.item_layout_word_show, null
        ) {
         override fun convert(baseViewHolder: BaseDataBindingHolder<ItemLayoutWordShowBinding>, uwid: String) {
            val wiWord: DictWord? = getViewModel().lookupWordWithFallback(uwid)
            if (wiWord == null) {
                // When the id does not resolve, the row shows only its position number in the
                // pinyin view, and the icons keep whatever an earlier bind gave them.
                baseViewHolder.setText(R.id.tv_pinyin, "" + baseViewHolder.layoutPosition)
            } else {
              // Returns from convert when the holder has no binding, so that row is left unbound.
              with(baseViewHolder.dataBinding ?: return) {
                        tvPinyin.typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
                        tvFanti.typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
                        tvDef.typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")

                        val pinyin: String = wiWord.info?.pinyin ?: ""
                        baseViewHolder.setText(R.id.tv_pinyin, pinyin)
                        baseViewHolder.setText(R.id.tv_def,StringTool.normalizeScript(wiWord.def)?:"")
                        baseViewHolder.setText(R.id.tv_fanti,WelderexAppStringApi.text2Html(wiWord.info?.fanyi ?: ""))
                        // The fanyi view is hidden when the field is null or empty, after being
                        // set to empty text.
                        baseViewHolder.setGone(R.id.tv_fanti,wiWord.info?.fanyi.isNullOrEmpty())
                        // Shows the collection state at bind time; after a favourite tap it is
                        // refreshed by the rebind started in onClick.
                        ivCollect.setImageResource(if( ( DBCollectionApi.isWordInCollection(uwid)))R.drawable.ic_favorite_state_1 else R.drawable.ic_favorite_state_0)
                        // The tag carries the resolved DictWord, which onClick reads back with a
                        // cast for audio playback and collection.
                        ivAudio.tag = wiWord
                        ivAudio.setOnClickListener(WordClickListener())
                        ivCollect.tag = wiWord
                        ivCollect.setOnClickListener(WordClickListener())
                    }
                }
            }

    }
}
