/*
 * Forwards each checked-state change of a compound button to the OCR history activity, so the
 * toggle's state becomes the activity's auto-save setting.
 */
package welderex.hub;

import android.widget.CompoundButton;

import com.welderex.lib.ocr.OcrHistoryActivity;

import kotlin.reflect.KProperty;

public final class OcrHistoryCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final OcrHistoryActivity activity;

    public OcrHistoryCheckListener(OcrHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.setAutoSave(isChecked);
    }
}
