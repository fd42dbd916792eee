/*
 * One click listener class serves three different handlers, and kind, fixed at construction, picks
 * which one runs. target and argument hold the objects that handler needs and are cast on each
 * click. Kind 0 captures a web page's content view as a Bitmap and passes it to showShareContent.
 * Kind 1 reports a negative-button press to a callback. Any other kind opens WordSearchActivity
 * for a search key and then dismisses the word dialog.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBinding;
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity;
import cn.telleto.android.digitize.module.set.ui.WebShowActivity;
import cn.telleto.android.digitize.widgets.dialog.DialogWordShow;

import kotlin.reflect.KProperty;

public final class DialogClickListener3 implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object argument;

    public DialogClickListener3(int i, Object target, Object argument) {
        this.kind = i;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        // If target or argument does not have the runtime type the chosen kind expects, the click
        // fails with ClassCastException; nothing is checked at construction.
        switch (i) {
            case 0:
                WebShowActivity this$0 = (WebShowActivity) target;
                ActivityCleanWebviewBinding this_with = (ActivityCleanWebviewBinding) argument;
                int i2 = WebShowActivity.ZERO_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_with, "$this_with");
                ActivityHelper.Dialogs companion = ActivityHelper.Dialogs;
                // The content layout is captured when the click happens, so the shared image shows
                // what is on screen at that moment.
                Bitmap captureView = BitmapCaptureHelper.Utils.captureView(this_with.rlContent);
                companion.getClass();
                ActivityHelper.Dialogs.showShareContent(this$0, "d", captureView);
                return;
            case 1:
                BiCallback callback = (BiCallback) target;
                AlertDialog dialog = (AlertDialog) argument;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Only the dialog is null-checked, so a null callback is allowed and the click
                // then does nothing.
                if (callback != null) {
                    // -2 is the value of DialogInterface.BUTTON_NEGATIVE, which the callback
                    // receives as its which argument.
                    callback.invoke(dialog, -2);
                    return;
                }
                return;
            default:
                DialogWordShow this$02 = (DialogWordShow) target;
                String key = (String) argument;
                int i3 = DialogWordShow.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(key, "$key");
                Intent intent = new Intent(this$02.getContext(), WordSearchActivity.class);
                // The key reaches WordSearchActivity under the extra name extra_search_key, and
                // that activity must read the same name.
                intent.putExtra("extra_search_key", key);
                this$02.startActivity(intent);
                this$02.dismiss();
                return;
        }
    }
}
