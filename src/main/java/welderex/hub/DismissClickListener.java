/*
 * Dialog button listener that dismisses the dialog it belongs to, ignores the button index and
 * skips a null dialog.
 */
package welderex.hub;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
