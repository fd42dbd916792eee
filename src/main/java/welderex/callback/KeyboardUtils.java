/*
 * Manages the soft keyboard for a group of EditText fields. Every field shares one focus listener,
 * and the first field gets focus and the keyboard shortly after setup. hideKeyboardIfNoneFocused
 * hides the keyboard only when no field in the group holds focus.
 */
package welderex.callback;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.internal.ViewUtils;

public abstract class KeyboardUtils {

    public static void setupFocusKeyboardHandling(EditText... editTexts) {
        if (editTexts.length == 0) {
            return;
        }
        FocusChangeListener focusChangeListener = new FocusChangeListener(editTexts, 0);
        for (EditText editText : editTexts) {
            editText.setOnFocusChangeListener(focusChangeListener);
        }
        View view = editTexts[0];
        // The request runs 100 ms later on the first field's message queue; an empty array has
        // already returned above.
        view.postDelayed(() -> showKeyboardOnFocus(view), 100L);
    }

    public static void hideKeyboardIfNoneFocused(EditText[] editTexts, View targetView, boolean hasFocus) {
        for (EditText editText : editTexts) {
            if (editText.hasFocus()) {
                return;
            }
        }
        // Reached only when the scan found no focused field; hasFocus is not read.
        ViewUtils.hideKeyboard(targetView, false);
    }

    public static void showKeyboardOnFocus(View view) {
        ViewUtils.requestFocusAndShowKeyboard(view, false);
    }
}
