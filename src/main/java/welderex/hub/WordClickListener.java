/*
 * Single click listener shared by two word lists; the constructor fixes a mode that decides how
 * the untyped owner, holder and binding fields are cast. Mode 0 serves a collected English
 * sentence item: a tap while the hint shows reveals the definition and records the row on the
 * adapter, and once the hint is hidden taps forward the word to the adapter's word-click callback.
 * Mode 1 serves a word in a multi-meaning dialog: signed-in users either add the word straight to
 * a stored default collection or get an add-collection dialog, and others get a sign-on prompt.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import cn.telleto.android.digitize.databinding.CollectionSentenceEnglishItemLevelContentBinding;
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowMultiChnBinding;
import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishSentenceContentAdapter;
import cn.telleto.android.digitize.pojo.DictWord;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;
import cn.telleto.android.digitize.widgets.dialog.CollectDismissCallback;
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowMultiChn;
import cn.telleto.android.digitize.widgets.dialog.SignOnConfirmCallback;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welderex.framework.api.WelderexAppAccountApi;
import com.welderex.framework.base.AppBaseDialogFragment;

import kotlin.reflect.KProperty;

public final class WordClickListener implements View.OnClickListener {
    /**
     * Either 0 or 1, set only by the constructor; the concrete type of every other field depends
     * on it, and onClick casts them accordingly.
     */
    public final int mode;
    public final Object owner;
    public final Object holder;
    public final ViewDataBinding binding;
    public final DictWord word;

    /**
     * Mode 0: binding is the sentence item binding, owner the provider and holder its
     * BaseViewHolder.
     */
    public WordClickListener(CollectionSentenceEnglishItemLevelContentBinding binding, CollectionSentenceEnglishProvider owner, BaseViewHolder holder, DictWord word) {
        this.mode = 0;
        this.binding = binding;
        this.owner = owner;
        this.holder = holder;
        this.word = word;
    }

    /**
     * Mode 1 takes the word first, with the dialog's WordAdapter as holder.
     */
    public WordClickListener(DictWord word, ItemLayoutWordShowMultiChnBinding binding, DialogWordShowMultiChn owner, DialogWordShowMultiChn.WordAdapter holder) {
        this.mode = 1;
        this.word = word;
        this.binding = binding;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                CollectionSentenceEnglishItemLevelContentBinding binding = (CollectionSentenceEnglishItemLevelContentBinding) this.binding;
                CollectionSentenceEnglishProvider owner = (CollectionSentenceEnglishProvider) this.owner;
                BaseViewHolder holder = (BaseViewHolder) this.holder;
                DictWord word = this.word;

                // Each check throws a NullPointerException naming the captured value if it is
                // null.
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$helper");
                // 8 is View.GONE: the hint is already hidden, so the definition is showing and the
                // tap goes to the adapter's onWordClick, if both adapter and callback exist.
                if (binding.hideSentenceDefineHint.getVisibility() == 8) {
                    CollectionEnglishSentenceContentAdapter englishAdapter = owner.getEnglishAdapter();
                    if (englishAdapter != null) {
                        Function1 callback = englishAdapter.onWordClick;
                        if (callback != null) {
                            callback.invoke(word);
                            break;
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                } else {
                    owner.getEnglishAdapter();
                    // 0 is View.VISIBLE; showing the definition and hiding the hint sends the next
                    // tap on this row into the other branch.
                    binding.sentenceDefineTv.setVisibility(0);
                    binding.hideSentenceDefineHint.setVisibility(8);
                    CollectionEnglishSentenceContentAdapter englishAdapter = owner.getEnglishAdapter();
                    if (englishAdapter != null) {
                        // Records which row has its definition revealed, using the holder's
                        // current layout position.
                        englishAdapter.definePosition = holder.getLayoutPosition();
                        break;
                    } else {
                        break;
                    }
                }
            // Every mode-0 path ends in break, so mode 0 never reaches this branch.
            default:
                ItemLayoutWordShowMultiChnBinding itemBinding = (ItemLayoutWordShowMultiChnBinding) this.binding;
                DialogWordShowMultiChn dialog = (DialogWordShowMultiChn) this.owner;
                DialogWordShowMultiChn.WordAdapter wordAdapter = (DialogWordShowMultiChn.WordAdapter) this.holder;
                DictWord clickedWord = this.word;

                Intrinsics.checkNotNullParameter(itemBinding, "$this_with");
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(wordAdapter, "this$1");
                if (WelderexAppAccountApi.Companion.isLogin()) {
                    // Mutable holder shared with the dismiss callback, so the dialog path can read
                    // and update the collected state.
                    BooleanRef collected = new BooleanRef();
                    FavoriteCollectionStore.CollectionOps ops = FavoriteCollectionStore.instance;
                    ops.getClass();
                    collected.element = FavoriteCollectionStore.CollectionOps.isWordInCollection(clickedWord.getUwid());
                    // tangshi and songci words read their fid from default_sentence_fid and all
                    // others from default_scb_fid, with 99999 as the default value.
                    SettingDelegate fidPreference = new SettingDelegate(Intrinsics.areEqual(clickedWord.getType(), "tangshi") || Intrinsics.areEqual(clickedWord.getType(), "songci") ? "default_sentence_fid" : "default_scb_fid", 99999);
                    if (!collected.element) {
                        KProperty<Object> fidProperty = DialogWordShowMultiChn.WordAdapter.delegatedProperties[0];
                        // A direct add happens only for an uncollected word whose stored fid
                        // differs from the 99999 default; otherwise control falls through to the
                        // dialog below.
                        if (((Number) fidPreference.getValue(fidProperty)).intValue() != 99999) {
                            String parentUwid = clickedWord.getParentUwid();
                            boolean noParentUwid = parentUwid == null || parentUwid.length() == 0;
                            // Words without a parent, other than tangshi/songci, use collection type 1
                            int collectType = noParentUwid && !Intrinsics.areEqual(clickedWord.getType(), "tangshi") && !Intrinsics.areEqual(clickedWord.getType(), "songci") ? 1 : 5;
                            // Words failing that rule get 5, e.g. a tangshi word or one with a
                            // parent uwid; the dialog path below recomputes the same type.
                            FavoriteCollectionStore.CollectionOps.addCollectionWord(collectType, ((Number) fidPreference.getValue(fidProperty)).intValue(), clickedWord.getUwid());

                            // Re-queries the store after adding, so the icon shows the actual
                            // outcome rather than assuming success.
                            boolean isWordInCollection = FavoriteCollectionStore.CollectionOps.isWordInCollection(clickedWord.getUwid());
                            collected.element = isWordInCollection;
                            if (isWordInCollection) {
                                itemBinding.ivCollect.setImageResource(R.drawable.ic_collect_selected);
                                break;
                            } else {
                                itemBinding.ivCollect.setImageResource(R.drawable.ic_collect_unselect);
                                break;
                            }
                        }
                    }
                    // Reached when the word is already collected or the stored fid still equals
                    // the default; the user picks the collection in a dialog.
                    DialogUtils.Dialogs dialogs = DialogUtils.instance;
                    FragmentActivity activity = dialog.getActivity();

                    String parentUwid = clickedWord.getParentUwid();
                    boolean noParentUwid = parentUwid == null || parentUwid.length() == 0;
                    int collectType = noParentUwid && !Intrinsics.areEqual(clickedWord.getType(), "tangshi") && !Intrinsics.areEqual(clickedWord.getType(), "songci") ? 1 : 5;

                    String uwid = clickedWord.getUwid();
                    Intrinsics.checkNotNull(uwid);
                    dialogs.getClass();
                    AppBaseDialogFragment fragment = ((DialogUtils.Dialogs) null).showAddCollection(activity, collectType, uwid);
                    if (fragment != null) {
                        // The callback receives the shared collected flag, the word and the item
                        // binding, so it can act on this row after the dialog closes.
                        fragment.onDismissCallback = new CollectDismissCallback(collected, clickedWord, itemBinding);
                        break;
                    } else {
                        break;
                    }
                } else {
                    DialogUtils.Dialogs dialogs = DialogUtils.instance;

                    Context context = wordAdapter.getContext();
                    Integer messageRes = R.string.add_collection_after_sign_on;

                    // The sign-on callback is built around this dialog and shown with the
                    // sign-on-now button label and the add-after-sign-on message.
                    SignOnConfirmCallback signOnCallback = new SignOnConfirmCallback(dialog);
                    dialogs.getClass();
                    ((DialogUtils.Dialogs) null).showCommonDialog(context, messageRes, R.string.sign_on_now, signOnCallback);
                    break;
                }
        }
    }
}
