/*
 * Copies the label of the newly checked chip in the plan-units group into the edit dialog's
 * unitData each time the checked chip changes.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import cn.telleto.android.digitize.databinding.FragmentCreateBookPlanBinding;
import cn.telleto.android.digitize.module.memorize.ui.BookPlanEditDialog;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ChipUnitSelectListener implements ChipGroup.OnCheckedChangeListener {

    public final FragmentCreateBookPlanBinding binding;

    public final BookPlanEditDialog dialog;

    public ChipUnitSelectListener(FragmentCreateBookPlanBinding fragmentCreateBookPlanBinding, BookPlanEditDialog bookPlanEditDialog) {
        this.binding = fragmentCreateBookPlanBinding;
        this.dialog = bookPlanEditDialog;
    }

    @Override // com.google.android.material.chip.ChipGroup.OnCheckedChangeListener
    public final void onCheckedChanged(ChipGroup chipGroup, int i) {
        FragmentCreateBookPlanBinding planBinding = this.binding;
        BookPlanEditDialog planDialog = this.dialog;
        int defaultMode = BookPlanEditDialog.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(planBinding, "$this_apply");
        Intrinsics.checkNotNullParameter(planDialog, "this$0");
        Intrinsics.checkNotNullParameter(chipGroup, "group");
        // The lookup uses cgPlanUnits from the binding, not the chipGroup argument. When the
        // selection is cleared (id View.NO_ID, -1) or the id is not found, findViewById returns
        // null and unitData keeps its previous value.
        Chip chip = (Chip) planBinding.cgPlanUnits.findViewById(i);
        if (chip != null) {
            planDialog.unitData = chip.getText().toString();
        }
    }
}
