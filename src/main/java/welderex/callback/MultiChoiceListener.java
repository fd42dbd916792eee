/*
 * A multi-choice dialog listener whose onClick ignores the dialog, item index and checked state
 * and only reads DialogFactory.Companion.
 */
package welderex.callback;

import android.content.DialogInterface;

import cn.telleto.android.digitize.widgets.dialog.DialogFactory;

import kotlin.reflect.KProperty;

public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        // The read initializes DialogFactory on the first click if nothing else has.
        DialogFactory.Companion companion = DialogFactory.Companion;
    }
}
