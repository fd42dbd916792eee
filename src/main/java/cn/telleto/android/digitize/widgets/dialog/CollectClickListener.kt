/*
 * Handles a tap on a word's collect icon in one of three word-popup row layouts, chosen by kind.
 * Signed out, it only shows a sign-on prompt. Signed in, it opens the add-collection dialog when
 * the word is already collected or no default folder is stored, and passes the earlier state to
 * the dialog's dismiss callback. Otherwise it saves the word straight into the default folder and
 * sets the icon from a fresh database read.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ItemLayoutWordClickEngBinding
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowChnBinding
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowMultiChnBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import com.welderex.framework.api.WelderexAppAccountApi
import kotlin.jvm.internal.Ref
import welderex.hub.BooleanHolder

class CollectClickListener : View.OnClickListener {

    val word: DictWord
    val binding: ViewDataBinding
    /**
     * content and owner swap roles: for kind 0, content is the English adapter and owner is the
     * dialog; for other kinds, content is the dialog and owner is its adapter. A mismatch fails
     * the casts in onClick.
     */
    val content: Any
    val owner: Any
    /**
     * 0 selects the English layout, 1 the single Chinese layout, and any other value the multi
     * Chinese layout.
     */
    val kind: Int


    companion object{
        val WORD_CLICK_ENG_LIST:Int = 0
        /**
         * Both are keys handed to DBPreferenceApi; in the Chinese branches, tangshi and songci
         * words use the sentence key.
         */
        val DEFAULT_SENTENCE_FID = "default_sentence_fid" //句子默认文件夹id
        val DEFAULT_FAVORITE_FID = "default_scb_fid"      //默认文件夹id
    }

    constructor(word: DictWord,binding:ViewDataBinding,content:Any,owner:Any,kind:Int){
        this.word = word
        this.binding = binding
        this.content = content
        this.owner = owner
        this.kind = kind
    }

    override fun onClick(v: View?) {
        when(kind){
            WORD_CLICK_ENG_LIST ->{
                (binding as ItemLayoutWordClickEngBinding).let { binding ->
                    (content as DialogWordClickForEng.WordShowListAdapter).let { adapter ->
                        (owner as DialogWordClickForEng).let {dialog->
                            if(WelderexAppAccountApi.isLogin()){
                                // Read before any change so the dialog path can hand the prior
                                // state to its dismiss callback.
                                var isWordInCollection = DBCollectionApi.isWordInCollection(word.uwid)
                                // 99999 is the fallback given to the preference delegate, and the
                                // next check takes it to mean that no default folder is set.
                                val defaultFid by DBPreferenceApi(DEFAULT_FAVORITE_FID, 99999)
                                if(isWordInCollection || (defaultFid == 99999)){
                                    // The type code is 1 when parentUwid is null or empty, else 5;
                                    // uwid is force-unwrapped, so it must be non-null here.
                                    var dialog = DialogFactory.showAddCollectionDialog(adapter.context as BaseActivity,(if(word.parentUwid.isNullOrEmpty()) 1 else 5),word.uwid!!)
                                    // Skipped when no dialog comes back; the updater gets the
                                    // prior state, the word and this row's binding.
                                    dialog?.onDismissCallback = EngWordCollectIconUpdater(BooleanHolder().apply { value = isWordInCollection },word,binding)
                                }else{//设置了默认文件夹并且单词未被收藏
                                    // The English branch always saves under the favorite key,
                                    // never the sentence key.
                                    DBCollectionApi.addCollectionWord2(if(word.parentUwid.isNullOrEmpty()) 1 else 5,defaultFid, word.uwid)
                                    // Re-read rather than assumed, so the icon shows what the
                                    // database now holds.
                                    isWordInCollection = DBCollectionApi.isWordInCollection(word.uwid)
                                    if(isWordInCollection){
                                        binding.ivCollect.setImageResource(R.drawable.ic_collect_selected)
                                    }else{
                                        binding.ivCollect.setImageResource(R.drawable.ic_collect_unselect)
                                    }
                                }
                            }else{
                                // Nothing is written while signed out.
                                DialogFactory.showMessageDialog(adapter.context,R.string.add_collection_after_sign_on,R.string.sign_on_now, EngWordDismissHandler(dialog))
                            }
                        }
                    }
                }
            }
            (WORD_CLICK_ENG_LIST + 1) -> {
                (binding as ItemLayoutWordShowChnBinding).let {binding->
                    (content as DialogWordShowForChn).let {dialog->
                        (owner as DialogWordShowForChn.WordShowListAdapter).let { adapter ->
                            if(WelderexAppAccountApi.isLogin()){
                                var isWordInCollection = DBCollectionApi.isWordInCollection(word.uwid)
                                // Example: a songci word with empty parentUwid reads
                                // default_sentence_fid and gets type code 5 below, while a plain
                                // word with empty parentUwid reads default_scb_fid and gets 1.
                                val defaultFid by DBPreferenceApi(if(word.type== "tangshi" || word.type== "songci") DEFAULT_SENTENCE_FID else DEFAULT_FAVORITE_FID, 99999)
                                if(isWordInCollection || defaultFid == 99999){
                                    // The dialog opens on the popup's activity, not on an adapter
                                    // context as in the English branch.
                                    DialogFactory.showAddCollectionDialog(dialog.activity,(if(word.parentUwid.isNullOrEmpty() && word.type!= "tangshi" && word.type!="songci") 1 else 5),word.uwid!!)?.onDismissCallback = ChnWordCollectIconUpdater(BooleanHolder().apply { value = isWordInCollection },word,binding)
                                }else{//设置了默认文件夹并且单词未被收藏
                                    DBCollectionApi.addCollectionWord2(if(word.parentUwid.isNullOrEmpty() && word.type!="tangshi" && word.type!="songci") 1 else 5,defaultFid, word.uwid)
                                    isWordInCollection = DBCollectionApi.isWordInCollection(word.uwid)
                                    if(isWordInCollection){
                                        binding.ivCollect.setImageResource(R.drawable.ic_collect_selected)
                                    }else{
                                        binding.ivCollect.setImageResource(R.drawable.ic_collect_unselect)
                                    }
                                }
                            }else{
                                // owner is the adapter in this branch, so its context hosts the
                                // prompt.
                                DialogFactory.showMessageDialog(adapter.context,R.string.add_collection_after_sign_on,R.string.sign_on_now, ChnWordDismissHandler(dialog))
                            }
                        }
                    }
                }
            }
            else ->{
                (binding as ItemLayoutWordShowMultiChnBinding).let{binding ->
                    (content as DialogWordShowMultiChn).let {dialog->
                        (owner as DialogWordShowMultiChn.WordShowListAdapter).let {adapter ->
                            if(WelderexAppAccountApi.isLogin()){
                                var isWordInCollection = DBCollectionApi.isWordInCollection(word.uwid)
                                // Same key choice as the single Chinese branch, with the condition
                                // inverted.
                                val defaultFid by DBPreferenceApi(if(word.type!= "tangshi" && word.type!= "songci") DEFAULT_FAVORITE_FID else DEFAULT_SENTENCE_FID, 99999)
                                if(isWordInCollection || defaultFid == 99999){
                                    val fragment = DialogFactory.showAddCollectionDialog(dialog.activity,(if(word.parentUwid.isNullOrEmpty() && word.type!= "tangshi" && word.type!="songci") 1 else 5),word.uwid!!)
                                    // Here the prior state travels in a Ref.BooleanRef instead of
                                    // a BooleanHolder.
                                    fragment?.onDismissCallback = CollectStateRefresher(Ref.BooleanRef().apply { element = isWordInCollection },word,binding)
                                }else{//设置了默认文件夹并且单词未被收藏
                                    DBCollectionApi.addCollectionWord2(if(word.parentUwid.isNullOrEmpty() && word.type!="tangshi" && word.type!="songci") 1 else 5,defaultFid, word.uwid)
                                    isWordInCollection = DBCollectionApi.isWordInCollection(word.uwid)
                                    if(isWordInCollection){
                                        binding.ivCollect.setImageResource(R.drawable.ic_collect_selected)
                                    }else{
                                        binding.ivCollect.setImageResource(R.drawable.ic_collect_unselect)
                                    }
                                }
                            }else{
                                DialogFactory.showMessageDialog(adapter.context,R.string.add_collection_after_sign_on,R.string.sign_on_now, LoginRedirectAction(dialog))
                            }
                        }
                    }
                }
            }
        }
    }
}
