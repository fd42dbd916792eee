/*
 * Keeps the review plan window's sort order in step with the order chip group of the create-plan
 * layout. Each of the four order chips writes its own order code to the window's reviewCategory,
 * when one exists, and is stored as checkedChipId; any other id leaves both untouched. Afterwards
 * the group is forced back to checkedChipId, so it always shows the last recognised order.
 */
package welderex.hub;

import cn.telleto.android.digitize.databinding.LayoutCreateReviewPlanBinding;
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow;

import com.google.android.material.chip.ChipGroup;

public final class ReviewPlanOrderListener implements ChipGroup.OnCheckedChangeListener {
    public final LayoutCreateReviewPlanBinding binding;
    public final ReviewPlanEditWindow window;

    public ReviewPlanOrderListener(LayoutCreateReviewPlanBinding layoutCreateReviewPlanBinding, ReviewPlanEditWindow reviewPlanEditWindow) {
        this.window = reviewPlanEditWindow;
        this.binding = layoutCreateReviewPlanBinding;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int i) {
        ReviewPlanEditWindow reviewPlanEditWindow = this.window;
        LayoutCreateReviewPlanBinding layoutCreateReviewPlanBinding = this.binding;
        // Clearing a single-selection ChipGroup reports -1, which matches no case, so the check
        // below restores the stored chip.
        switch (i) {
            case R.id.chip_plan_order_asc:
                ReviewCategoryChildBean reviewCategoryChildBean = reviewPlanEditWindow.reviewCategory;
                if (reviewCategoryChildBean != null) {
                    reviewCategoryChildBean.setOrder(502);
                }
                // The chip id is recorded even when reviewCategory is null, so the selection
                // persists without a category.
                reviewPlanEditWindow.checkedChipId = i;
                break;
            case R.id.chip_plan_order_book:
                ReviewCategoryChildBean reviewCategoryChildBean2 = reviewPlanEditWindow.reviewCategory;
                if (reviewCategoryChildBean2 != null) {
                    reviewCategoryChildBean2.setOrder(501);
                }
                reviewPlanEditWindow.checkedChipId = i;
                break;
            case R.id.chip_plan_order_desc:
                ReviewCategoryChildBean reviewCategoryChildBean3 = reviewPlanEditWindow.reviewCategory;
                if (reviewCategoryChildBean3 != null) {
                    reviewCategoryChildBean3.setOrder(503);
                }
                reviewPlanEditWindow.checkedChipId = i;
                break;
            case R.id.chip_plan_order_random:
                ReviewCategoryChildBean reviewCategoryChildBean4 = reviewPlanEditWindow.reviewCategory;
                if (reviewCategoryChildBean4 != null) {
                    reviewCategoryChildBean4.setOrder(504);
                }
                reviewPlanEditWindow.checkedChipId = i;
                break;
        }
        // keep the chip group on the last accepted order
        if (layoutCreateReviewPlanBinding.cgCreatePlanOrder.getCheckedChipId() != reviewPlanEditWindow.checkedChipId) {
            // check fires this listener again with the stored id; the group then matches, so the
            // second pass ends without another check.
            layoutCreateReviewPlanBinding.cgCreatePlanOrder.check(reviewPlanEditWindow.checkedChipId);
        }
    }
}
