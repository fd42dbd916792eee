/*
 * One click listener shared by many screens: clickId picks the action and target is the object
 * that action works on. onClick casts target to the type that clickId expects, so the pair given
 * to the constructor must match or the cast throws ClassCastException. The actions include payment
 * item callbacks, opening search, starting the next exam phase, editing a review plan, closing
 * screens, leaving OCR edit mode and resetting an image clip.
 */
package welderex.hub;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBinding;
import cn.telleto.android.digitize.module.auth.ui.StudyVipPaymentFragment;
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity;
import cn.telleto.android.digitize.module.exam.activity.WordExamActivity;
import cn.telleto.android.digitize.module.home.ui.CourseKeywordLearningFragment;
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareNewActivity;
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit;
import cn.telleto.android.digitize.module.memorize.ui.BookPlanEditDialog;
import cn.telleto.android.digitize.module.sceneimage.ui.AppendixWebActivity;
import cn.telleto.android.digitize.pojo.StudyBookEntity;
import cn.telleto.android.digitize.repo.database.api.DBReviewApi;
import cn.telleto.android.digitize.repo.database.api.StudyBookRepository;
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.welderex.account.ui.WelderexOtherLoginActivity;
import com.welderex.lib.ocr.OcrHistoryActivity;
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipDialog;
import com.welderex.lib.ocr.widget.clip.view.PictureClipView;

import java.util.List;
import java.util.Objects;

public final class ClickDispatcher3 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 6 have their own cases, and every other value falls to
     * the picture clip reset.
     */
    public final int clickId;

    /**
     * Screen or dialog the chosen action acts on; its runtime type must match clickId.
     */
    public final Object target;

    public ClickDispatcher3(Object target, int clickId) {
        this.clickId = clickId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (clickId) {
            case 0:
                StudyVipPaymentFragment paymentFragment = (StudyVipPaymentFragment) target;
                StudyVipPaymentFragment.Callback callback = paymentFragment.callback;
                if (callback != null) {
                    // Reports the currently selected item; when no callback is set, the click does
                    // nothing.
                    callback.onClick(paymentFragment.currentItem);
                }
                return;

            case 1:
                CourseKeywordLearningFragment frag = (CourseKeywordLearningFragment) target;
                frag.startActivity(new Intent(frag.getContext(), WordSearchActivity.class));
                return;

            case 2:
                ExamResultShareNewActivity act = (ExamResultShareNewActivity) target;
                act.finishActivity();

                Intent intent = new Intent(act, WordExamActivity.class);
                intent.putExtra("extra_book_id", act.getBookId());
                Integer nextPhase = act.getExamPhase();
                // Asks for the phase after the current one, so phase 2 yields 3; an unknown phase
                // stays null instead of taking a default.
                intent.putExtra("exam_phase", nextPhase != null ? nextPhase + 1 : null);
                act.startActivity(intent);
                return;

            case 3:
                StudyReviewFragmentSplit split = (StudyReviewFragmentSplit) target;
                StudyBookEntity entity = StudyBookRepository.Companion.findBook(split.getBookId());
                // When no book exists, it is created and the page refreshed, but entity stays
                // null, so the dialog below still opens with zero words and a zero count.
                if (entity == null) {
                    // No stored book yet: create it and refresh the page
                    DBReviewApi.Companion.createStudyBook(split.getBookId());
                    split.refreshData();
                }
                List<String> words = entity != null ? entity.getList() : null;
                int size = words != null ? words.size() : 0;
                String bookId = split.getBookId();
                int wordCount = entity != null ? entity.getWordCount() : 0;
                BookPlanEditDialog planDialog = new BookPlanEditDialog(size, bookId, wordCount);
                planDialog.listener = new ReviewPlanEditListener(split);
                FragmentManager childFragmentManager = split.getChildFragmentManager();
                planDialog.show(childFragmentManager, split.getPageTag().concat("create"));
                return;

            case 4:
                // Hides the toolbar mask, makes the status bar transparent and closes any dialog
                // open inside the page; that last step is skipped when no JavaScript bridge is
                // set.
                AppendixWebActivity webAct = (AppendixWebActivity) target;
                ((ActivityCleanWebviewBinding) webAct.binding).includeToolbarLayout.toolbarMask.setVisibility(View.GONE);
                StatusBarUtils.Companion.setStatusBarColor(webAct,
                        ContextCompat.getColor(webAct, R.color.base_transparent));
                WordPageJsInterface jsInterface = webAct.jsInterface;
                if (jsInterface != null) {
                    jsInterface.hideWebInsideDialog();
                }
                return;

            case 5:
                WelderexOtherLoginActivity loginAct = (WelderexOtherLoginActivity) target;
                loginAct.finish();
                return;

            case 6:
                OcrHistoryActivity ocrAct = (OcrHistoryActivity) target;
                // Objects.equals treats a null edit-mode value as not editing, so that click
                // finishes the screen. In edit mode a click only leaves edit mode, and postValue
                // applies the change asynchronously on the main thread.
                if (Objects.equals(ocrAct.getViewModel().editMode.getValue(), Boolean.TRUE)) {
                    ocrAct.getViewModel().editMode.postValue(Boolean.FALSE);
                } else {
                    ocrAct.finish();
                }
                return;

            default:
                // Default branch, taken for every clickId above 6 or below 0.
                PictureClipDialog dialog = (PictureClipDialog) target;
                PictureClipView clipView = dialog.binding.clipView;
                // Restore the original bitmap and reset the clip state
                clipView.bitmap = clipView.orgBitmap;
                // Sizes are read after the swap above, so bitmap and orgBitmap are the same object
                // and both values describe the restored image.
                clipView.bitmapWidth = clipView.orgBitmap.getWidth();
                clipView.bitmapHeight = clipView.bitmap.getHeight();
                // Matrix, scale, clip bounds and position are all reset before postInvalidate, so
                // the next draw uses the reset state.
                clipView.matrix.reset();
                clipView.resetScale();
                clipView.resetClipBounds();
                clipView.resetPosition();
                clipView.postInvalidate();
        }
    }
}
