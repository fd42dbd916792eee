/*
 * Checks a candidate value for a radial time picker: it builds a Timepoint from the current one
 * with i in the middle position, then asks the dialog's J.l0 at a resolution chosen from flags A
 * and B.
 */
package welderex.hub;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

public final class TimePickerListener implements com.wdullaer.materialdatetimepicker.time.c.b
{
    public final RadialPickerLayout pickerLayout;

    public TimePickerListener(RadialPickerLayout picker) {
        this.pickerLayout = picker;
    }

    @Override
    public final boolean a(int i) {
        RadialPickerLayout picker = this.pickerLayout;
        Timepoint current = picker.g;
        Timepoint timePoint = new Timepoint(current.a, i, current.c);
        TimePickerDialog dialog = (TimePickerDialog) picker.d;
        Timepoint.b resolution;
        // A wins over B, and with neither set the check runs at hour resolution; the result of l0
        // is negated.
        if (dialog.A) {
            resolution = Timepoint.b.SECOND;
        } else if (dialog.B) {
            resolution = Timepoint.b.MINUTE;
        } else {
            resolution = Timepoint.b.HOUR;
        }
        return !dialog.J.l0(timePoint, 1, resolution);
    }
}
