/*
 * A click listener for the time picker dialog, whose type picks what a click does. Types 0 to 2
 * call q0 with their own index and then L, types 3 and 4 end the dialog, and any other type swaps
 * AM and PM.
 */
package welderex.callback;

import android.view.View;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

public final class TimePickerClickListener implements View.OnClickListener {

    public final int type;
    public final TimePickerDialog dialog;

    public TimePickerClickListener(TimePickerDialog timePickerDialog, int type) {
        this.type = type;
        this.dialog = timePickerDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The first argument to q0 matches the case number, so type 1 passes 1 and type 2
                // passes 2.
                this.dialog.q0(0, true, false, true);
                this.dialog.L();
                return;
            case 1:
                TimePickerDialog timePickerDialog = this.dialog;
                timePickerDialog.q0(1, true, false, true);
                timePickerDialog.L();
                return;
            case 2:
                this.dialog.q0(2, true, false, true);
                this.dialog.L();
                return;
            case 3:
                TimePickerDialog timePickerDialog2 = this.dialog;
                // f0(false) runs in place of L only when Q is set and l0() returns true; dismiss
                // follows in both branches.
                if (timePickerDialog2.Q && timePickerDialog2.l0()) {
                    timePickerDialog2.f0(false);
                } else {
                    timePickerDialog2.L();
                }
                timePickerDialog2.dismiss();
                return;
            case 4:
                TimePickerDialog timePickerDialog3 = this.dialog;
                timePickerDialog3.L();
                // Cancels only when getDialog returns non-null; otherwise the click ends after L.
                if (timePickerDialog3.getDialog() != null) {
                    timePickerDialog3.getDialog().cancel();
                    return;
                }
                return;
            default:
                TimePickerDialog timePickerDialog4 = this.dialog;
                // Leaves the dialog unchanged when L.z() or L.y() is true.
                if (timePickerDialog4.L.z() || timePickerDialog4.L.y()) {
                    return;
                }
                timePickerDialog4.L();
                int isCurrentlyAmOrPm = timePickerDialog4.n.getIsCurrentlyAmOrPm();
                // Maps 0 to 1 and 1 to 0, while any other value is written back unchanged through
                // setAmOrPm.
                if (isCurrentlyAmOrPm == 0) {
                    isCurrentlyAmOrPm = 1;
                } else if (isCurrentlyAmOrPm == 1) {
                    isCurrentlyAmOrPm = 0;
                }
                timePickerDialog4.n.setAmOrPm(isCurrentlyAmOrPm);
                return;
        }
    }
}
