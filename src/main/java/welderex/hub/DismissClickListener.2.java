package welderex.hub;

import android.content.DialogInterface;

import com.welderex.account.ui.WelderexUserInfoActivity;

import kotlin.reflect.KProperty;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final KProperty<Object>[] fields = WelderexUserInfoActivity.$$delegatedProperties;

        // Dismisses the dialog whichever button was pressed. A null dialog is ignored.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
