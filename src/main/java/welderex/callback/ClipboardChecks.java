/*
 * Reports whether the Compose clipboard holds text: false for null or empty text such as "", true
 * for any text of length one or more.
 */
package welderex.callback;

import androidx.compose.ui.platform.ClipboardManager;

public abstract class ClipboardChecks {
    public static boolean hasClipboardText(ClipboardManager clipboardManager) {
        CharSequence text = clipboardManager.getText();
        if (text == null || text.length() <= 0) {
            return false;
        }
        return true;
    }
}
