/*
 * Runnable that performs one of three view actions chosen by kind, with target and payload cast to
 * the types that branch expects. Kind 0 scrolls a collection fragment's list to a position held in
 * a MutableHolder. Kind 1 sets text on an AutoWrapTextView and then adjusts its wrapping. Every
 * other kind forwards recognized handwriting characters to a board view's listener. The casts
 * throw ClassCastException if kind does not match the objects given to the constructor.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.Layout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceMainFragment;
import cn.telleto.android.digitize.widgets.AutoWrapTextView;

import com.welderex.framework.repo.network.pojo.AppHcrRequestData;
import com.welderex.log.api.WelderexLogApi;
import com.welderex.ocr.impl.AppHandwritingRecognizerListerner;
import com.welderex.ocr.widget.AppHandWritingBoardView;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        int secondLineEnd = 0;
        switch (kind) {
            // holder.value must be a Number when non-null. If layoutManager is missing, Kotlin's
            // uninitialized-property exception is thrown rather than the scroll being skipped.
            case 0:
                MutableHolder holder = (MutableHolder) target;
                CollectionSentenceMainFragment fragment = (CollectionSentenceMainFragment) payload;
                Object firstPosition = holder.value;
                if (firstPosition != null) {
                    LinearLayoutManager linearLayoutManager = fragment.layoutManager;
                    if (linearLayoutManager != null) {
                        linearLayoutManager.scrollToPositionWithOffset(((Number) firstPosition).intValue(), 0);
                    } else {
                        Intrinsics.throwUninitializedProperty("layoutManager");
                        throw null;
                    }
                }
                // The value is read again, and the same scroll is repeated through the grid type
                // only when the layout manager is a GridLayoutManager; with a plain
                // LinearLayoutManager nothing more happens.
                Object secondPosition = holder.value;
                if (secondPosition != null) {
                    LinearLayoutManager linearLayoutManager2 = fragment.layoutManager;
                    if (linearLayoutManager2 == null) {
                        Intrinsics.throwUninitializedProperty("layoutManager");
                        throw null;
                    }
                    GridLayoutManager gridLayoutManager = linearLayoutManager2 instanceof GridLayoutManager ? (GridLayoutManager) linearLayoutManager2 : null;
                    if (gridLayoutManager != null) {
                        gridLayoutManager.scrollToPositionWithOffset(((Number) secondPosition).intValue(), 0);
                    }
                    return;
                }
                return;
            case 1:
                AutoWrapTextView autoWrapTextView = (AutoWrapTextView) target;
                CharSequence charSequence = (CharSequence) payload;
                AutoWrapCompanion companion = AutoWrapTextView.COMPANION;
                Intrinsics.checkNotNullParameter(autoWrapTextView, "this$0");
                // EDITABLE makes getEditableText return a buffer that the steps below can insert
                // into.
                autoWrapTextView.setText(charSequence, TextView.BufferType.EDITABLE);
                try {
                    // Null or empty text stops here, after setText, with no hyphen, ellipsis or
                    // log.
                    if (charSequence == null || charSequence.length() == 0) {
                        return;
                    }
                    // Hyphenates a word broken at the first line end and ellipsizes text beyond two lines.
                    int lineCount = autoWrapTextView.getLineCount();
                    if (lineCount > 1) {
                        Layout layout = autoWrapTextView.getLayout();
                        // lineEnd is the index just past the first line, or 0 when there is no
                        // layout yet, which skips the hyphen step.
                        int lineEnd = layout != null ? layout.getLineEnd(0) : 0;
                        if (lineEnd > 0) {
                            // No hyphen is added when the first line already ends in a space or in
                            // the character with code 183.
                            if (!(autoWrapTextView.getEditableText() != null && autoWrapTextView.getEditableText().charAt(lineEnd - 1) == ' ')) {
                                if (!(autoWrapTextView.getEditableText() != null && autoWrapTextView.getEditableText().charAt(lineEnd - 1) == 183)) {
                                    Editable editableText = autoWrapTextView.getEditableText();
                                    if (editableText != null) {
                                        // The hyphen goes before the first line's last character:
                                        // if the first line covers indexes 0 to 9, lineEnd is 10
                                        // and "-" is inserted at 9.
                                        editableText.insert(lineEnd - 1, "-");
                                    }
                                }
                            }
                        }
                        // With more than two lines, an ellipsis is inserted before the last
                        // character of the second line and the view is capped at two lines.
                        if (lineCount > 2) {
                            Layout layout2 = autoWrapTextView.getLayout();
                            if (layout2 != null) {
                                secondLineEnd = layout2.getLineEnd(1);
                            }
                            Editable editableText2 = autoWrapTextView.getEditableText();
                            if (editableText2 != null) {
                                editableText2.insert(secondLineEnd - 1, "…");
                            }
                            autoWrapTextView.setMaxLines(2);
                        }
                        // Logs the resulting text at error level whenever the text spans at least
                        // two lines.
                        WelderexLogApi.INSTANCE.error("AutoWrapTextView", "setEnWrapText: " + ((Object) autoWrapTextView.getText()));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    WelderexLogApi welderexLogApi = WelderexLogApi.INSTANCE;
                    AutoWrapCompanion loggedCompanion = AutoWrapTextView.COMPANION;
                    welderexLogApi.exception(AutoWrapTextView.TagHolder.getTag(), e);
                    return;
                }
            // If the board has no listener, the recognized characters are dropped.
            default:
                AppHandWritingBoardView boardView = (AppHandWritingBoardView) target;
                AppHcrRequestData hcrData = (AppHcrRequestData) payload;
                int marker = AppHandWritingBoardView.initMarker;
                Intrinsics.checkNotNullParameter(boardView, "this$0");
                Intrinsics.checkNotNullParameter(hcrData, "$hcrData");
                AppHandwritingRecognizerListerner listener = boardView.recognizerListener;
                if (listener != null) {
                    listener.onHcrResult(hcrData.getChars());
                    return;
                }
                return;
        }
    }

    /**
     * Arguments go in the order kind, target, payload, matching the casts in run.
     */
    public ViewActionRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
