/*
 * Runnable that performs one of four UI actions on a stored target, chosen by an integer type
 * fixed at construction. The target is cast to whatever type the chosen case expects, so the
 * object passed to the constructor must match the type code or run throws ClassCastException.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.databinding.FragmentDictIndexBinding;
import cn.telleto.android.digitize.module.base.BaseVmDbFragment;
import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment;

public final class DispatchRunnable7 implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable7(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        // Type 0 collapses the toolbar's action view, 1 passes the progress bar to its static c
        // method, 2 scrolls a word index list to the top, and any other value notifies a speech
        // callback.
        switch (i) {
            case 0:
                ((Toolbar) obj).collapseActionView();
                return;
            case 1:
                ContentLoadingProgressBar.c((ContentLoadingProgressBar) obj);
                return;
            case 2:
                BaseVmDbFragment fragment = (WordsIndexListFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RecyclerView.LayoutManager layoutManager = ((FragmentDictIndexBinding) fragment.getBinding()).recycleView.getLayoutManager();
                // With no layout manager set on the recycler view there is nothing to scroll, so
                // the call is skipped.
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(0);
                    return;
                }
                return;
            default:
                // Every type other than 0, 1 or 2 lands here, so an unexpected code paired with a
                // target that is not a holder fails on this cast.
                ErrorCallbackHolder holder = (ErrorCallbackHolder) obj;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                SpeechRecognitionCallback speechRecognitionCallback = holder.callback;
                // A holder with no callback is left untouched.
                if (speechRecognitionCallback != null) {
                    speechRecognitionCallback.onBeginningOfSpeech();
                    return;
                }
                return;
        }
    }
}
