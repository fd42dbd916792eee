/*
 * Subclass of the picker's b class; it only passes the dialog to super.
 */
package welderex.hub;

public final class DatePickerDelegate extends com.wdullaer.materialdatetimepicker.date.b {
    public DatePickerDelegate(com.wdullaer.materialdatetimepicker.date.a dialog) {
        super(dialog);
    }
}
