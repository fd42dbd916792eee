/*
 * Runnable that performs one of two deferred actions chosen by kind, reading its arguments from
 * the untyped first and second fields. Kind 0 hands a ConstraintTrackingWorker and an xz1 to the
 * worker's static a method. Any other kind post-processes an AutoWrapTextView and the text it was
 * given. When that text spans several lines, it hyphenates the first line, cuts anything beyond
 * two lines with an ellipsis and logs the result, catching and logging every exception.
 */
package welderex.hub;

import android.text.Editable;
import android.text.Layout;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import cn.welderex.lib.welderex_lib_common_base.widgets.AutoWrapTextView;

import com.welderex.log.api.WelderexLogApi;

/**
 * Runnable shared by two callbacks; {@code kind} selects which one runs.
 */
public final class WrapTextTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ConstraintTrackingWorker.a((ConstraintTrackingWorker) this.first, (xz1) this.second);
                return;
            default:
                CharSequence newText = (CharSequence) this.first;
                AutoWrapTextView view = (AutoWrapTextView) this.second;
                int secondLineEnd = 0;
                try {
                    // Null or empty text, or a single line, leaves the view untouched.
                    if (newText != null && newText.length() != 0) {
                        int lineCount = view.getLineCount();
                        if (lineCount > 1) {
                            int lineStart = view.getLayout().getLineStart(0);
                            Layout layout = view.getLayout();
                            // A missing layout gives lineEnd 0, which skips the hyphen step.
                            int lineEnd = layout != null ? layout.getLineEnd(0) : 0;
                            if (lineEnd > 0) {
                                CharSequence text = view.getText();
                                String firstLine = text.subSequence(lineStart, lineEnd).toString();
                                CharSequence editableText = view.getEditableText();
                                // lastChar is null when there is no editable text, and a null
                                // lastChar counts as neither a space nor a middle dot.
                                Character lastChar = editableText != null ? editableText.charAt(lineEnd - 1) : null;
                                // Hyphenate the first line unless it ends in a space or a middle dot;
                                // the hyphen moves left by half the number of 'i' characters
                                if ((lastChar == null || lastChar.charValue() != ' ')
                                        && (lastChar == null || lastChar.charValue() != '\u00b7')) {
                                    int iCount = 0;
                                    for (int k = 0; k < firstLine.length(); k++) {
                                        if (firstLine.charAt(k) == 'i') {
                                            iCount++;
                                        }
                                    }
                                    if (lastChar != null && lastChar.charValue() == 'i') {
                                        iCount--;
                                    }
                                    Editable editable = view.getEditableText();
                                    if (editable != null) {
                                        // Example: a first line "living" ending at 6 with last
                                        // char 'g' has two 'i's, so the hyphen goes at 6 - 1 - 1 =
                                        // 4, giving "livi-ng".
                                        editable.insert(lineEnd - 1 - iCount / 2, "-");
                                    }
                                }
                            }
                            // lineCount was read before the hyphen insert, so this test uses the
                            // original line count.
                            if (lineCount > 2) {
                                // Cut the text to two lines with an ellipsis
                                Layout secondLayout = view.getLayout();
                                if (secondLayout != null) {
                                    secondLineEnd = secondLayout.getLineEnd(1);
                                }
                                Editable editable = view.getEditableText();
                                if (editable != null) {
                                    // The ellipsis goes before the last character of the second
                                    // line, and max lines is then capped at 2.
                                    editable.insert(secondLineEnd - 1, "\u2026");
                                }
                                view.setMaxLines(2);
                            }
                            // This is logged at error level whenever the text spanned more than
                            // one line.
                            WelderexLogApi.INSTANCE.error("AutoWrapTextView", "setEnWrapText: " + view.getText());
                        }
                    }
                } catch (Exception e) {
                    WelderexLogApi.INSTANCE.exception(AutoWrapTextView.Companion.getTag(), e);
                }
                return;
        }
    }

    public WrapTextTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
