/*
 * Handles clicks on the play-sound control of a Chinese word row in DialogWordShowForChn. It takes
 * the word's first pronunciation, if there is one, and asks the dialog's view model to play it
 * inside that view model's coroutine scope. The call passes the row's playSound view, the word's
 * uwid, the pronunciation name and language, and a ChnWordLoginAction bound to the dialog. The
 * dialog, word and binding are captured at construction and read again on every click.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import cn.telleto.android.digitize.databinding.ItemLayoutWordShowChnBinding;
import cn.telleto.android.digitize.pojo.DictWord;
import cn.telleto.android.digitize.widgets.dialog.ChnWordLoginAction;
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowForChn;

import java.util.List;

public final class ChnWordPlaySoundClickListener implements View.OnClickListener {
    public final DialogWordShowForChn dialog;
    public final DictWord word;
    public final ItemLayoutWordShowChnBinding binding;

    public ChnWordPlaySoundClickListener(DictWord dictWord, DialogWordShowForChn dialogWordShowForChn, ItemLayoutWordShowChnBinding itemLayoutWordShowChnBinding) {
        this.word = dictWord;
        this.dialog = dialogWordShowForChn;
        this.binding = itemLayoutWordShowChnBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DictWord.DictPronounce dictPronounce;
        DialogWordShowForChn this$0 = this.dialog;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ItemLayoutWordShowChnBinding this_with = this.binding;
        Intrinsics.checkNotNullParameter(this_with, "$this_with");
        DictWord dictWord = this.word;
        List<DictWord.DictPronounce> dictPronList = dictWord.getDictPronList();
        // A null or empty pronunciation list leaves dictPronounce null, so the click returns
        // without playing anything. Entries after the first are never used.
        if (dictPronList != null && !dictPronList.isEmpty()) {
            dictPronounce = dictPronList.get(0);
        } else {
            dictPronounce = null;
        }
        if (dictPronounce == null) {
            return;
        }
        // The null argument and the literal 768 are handed unchanged to playAudio$default,
        // together with the view model scope taken from the same view model.
        BaseRepository.playAudio$default(this$0.getViewModel(), ViewModelKt.getViewModelScope(this$0.getViewModel()), this_with.playSound, dictWord.getUwid(), dictPronounce.getName(), dictPronounce.getLang(), null, new ChnWordLoginAction(this$0), 768);
    }
}
