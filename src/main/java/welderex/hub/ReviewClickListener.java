/*
 * Click handler whose actionId picks the branch. 0 passes the keyword item held in extra to the
 * adapter's item-click callback, and any other value opens a review plan editor for the fragment's
 * current book. owner and extra must have the types that the chosen branch casts them to.
 */
package welderex.hub;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import cn.telleto.android.digitize.databinding.FragmentDictReviewBinding;
import cn.telleto.android.digitize.module.home.adapter.CourseKeywordLearingAdapter;
import cn.telleto.android.digitize.module.lesson.ui.PlanConfirmCallback;
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment;
import cn.telleto.android.digitize.module.memorize.ui.BookPlanEditDialog;
import cn.telleto.android.digitize.pojo.CourseKeywordLearningInfo;
import cn.telleto.android.digitize.pojo.MemorizeUnitInfo;
import cn.telleto.android.digitize.pojo.StudyBookEntity;
import cn.telleto.android.digitize.repo.database.api.DBReviewApi;
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi;
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReviewClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object owner;
    public final Object extra;

    public ReviewClickListener(int actionId, Object owner, Object extra) {
        this.actionId = actionId;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (actionId) {
            case 0: {//课程关键词条目点击
                CourseKeywordLearingAdapter adapter = (CourseKeywordLearingAdapter) owner;
                CourseKeywordLearningInfo info = (CourseKeywordLearningInfo) extra;
                Function1<CourseKeywordLearningInfo, Unit> onItemClick = adapter.getOnItemClick();
                // The callback is optional; when none is set, the click does nothing.
                if (onItemClick != null) {
                    onItemClick.invoke(info);
                }
                break;
            }

            default: {
                StudyReviewFragment fragment = (StudyReviewFragment) owner;
                FragmentDictReviewBinding binding = (FragmentDictReviewBinding) extra;
                StudyBookEntity entity = DBStudyBookApi.Companion.getStudyBook(fragment.getBookId());
                // A missing book has its review plan removed and the fragment is told the plan was
                // confirmed. Execution then continues, and because bookType is null below, the
                // review plan window is still shown.
                if (entity == null) {
                    DBReviewApi.Companion.removeReviewPlan(fragment.getBookId());
                    fragment.onPlanConfirmed(true);
                }
                Integer bookType = entity != null ? entity.getBookType() : null;
                // Book type 3 gets the book plan dialog; any other type, or no book at all, gets
                // the review plan window anchored on the empty-content layout.
                if (bookType == null || bookType.intValue() != 3) {
                    ReviewPlanEditWindow window = fragment.reviewPlanEditWindow;
                    LinearLayout llReviewEmptyContent = binding.llReviewEmptyContent;
                    MemorizeUnitInfo value = fragment.getIndexViewModel().getUnitInfo().getValue();
                    // The category is null while the unit info holds no value; the third argument
                    // is always true here.
                    window.show(llReviewEmptyContent, value != null ? value.getReviewPlanCategory() : null, true);
                } else {
                    List<String> list;
                    // The dialog receives the number of entries in the book's list (0 when the
                    // list is null), the book's dtype as a string, and its word count.
                    BookPlanEditDialog dialog = new BookPlanEditDialog((list = entity.getList()) != null
                            ? list.size() : 0, String.valueOf(entity.getDtype()), entity.getWordCount());
                    dialog.setResultCallback(new PlanConfirmCallback(fragment));
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    // Shown through the child fragment manager, so the dialog is tied to this
                    // fragment; its tag is the fragment's log tag followed by "create".
                    dialog.show(childFragmentManager, fragment.getLogTag().concat("create"));
                }
                break;
            }
        }
    }
}
