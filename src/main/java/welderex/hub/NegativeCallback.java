package welderex.hub;

import android.content.DialogInterface;

/**
 * Closes the dialog on click; the button index is ignored.
 */
public final class NegativeCallback implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
