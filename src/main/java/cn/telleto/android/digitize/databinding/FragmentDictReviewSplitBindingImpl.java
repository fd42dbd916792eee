/*
 * Finds the views of fragment_dict_review_split by scanning the inflated tree once and passes them
 * to the parent's constructor in its field order. sViewsWithIds maps each view id to a slot in a
 * 44-element array that mapBindings fills; slot 0 holds the root. The class binds no variables and
 * observes no fields, so its dirty flag only marks that a binding pass is pending, and
 * executeBindings clears it without touching any view.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class FragmentDictReviewSplitBindingImpl extends FragmentDictReviewSplitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_review_empty_content, 1);
        sViewsWithIds.put(R.id.tv_review_empty_create, 2);
        sViewsWithIds.put(R.id.btn_review_create, 3);
        sViewsWithIds.put(R.id.ll_review_main_content, 4);
        sViewsWithIds.put(R.id.tv_review_title, 5);
        sViewsWithIds.put(R.id.ll_review_plan_setting, 6);
        sViewsWithIds.put(R.id.tv_review_plan_list, 7);
        sViewsWithIds.put(R.id.tv_review_teaching_material_list, 8);
        sViewsWithIds.put(R.id.tv_review_cur_plan, 9);
        sViewsWithIds.put(R.id.tv_review_plan_edit, 10);
        sViewsWithIds.put(R.id.cv_teaching_material, 11);
        sViewsWithIds.put(R.id.top_bg, 12);
        sViewsWithIds.put(R.id.divider_line_one, 13);
        sViewsWithIds.put(R.id.tv_plan_unit_title, 14);
        sViewsWithIds.put(R.id.divider_line_two, 15);
        sViewsWithIds.put(R.id.tv_plan_count, 16);
        sViewsWithIds.put(R.id.review_table_units, 17);
        sViewsWithIds.put(R.id.review_table_order, 18);
        sViewsWithIds.put(R.id.tv_plan_accomplish_hint, 19);
        sViewsWithIds.put(R.id.tv_plan_stars, 20);
        sViewsWithIds.put(R.id.iv_review_share, 21);
        sViewsWithIds.put(R.id.chart_review, 22);
        sViewsWithIds.put(R.id.ll_legend, 23);
        sViewsWithIds.put(R.id.tv_review_legend_count, 24);
        sViewsWithIds.put(R.id.tv_review_legend_master, 25);
        sViewsWithIds.put(R.id.tv_review_legend_learning, 26);
        sViewsWithIds.put(R.id.tv_review_legend_normal, 27);
        sViewsWithIds.put(R.id.tv_review_plan_detail, 28);
        sViewsWithIds.put(R.id.ll_review_task_content, 29);
        sViewsWithIds.put(R.id.tv_review_quiz_edit, 30);
        sViewsWithIds.put(R.id.tv_review_today_words_preview, 31);
        sViewsWithIds.put(R.id.tv_review_task_rem_count, 32);
        sViewsWithIds.put(R.id.tv_review_task_new_count, 33);
        sViewsWithIds.put(R.id.tv_review_task_review_count, 34);
        sViewsWithIds.put(R.id.tv_review_alldone_hint, 35);
        sViewsWithIds.put(R.id.ll_review_bottom_content, 36);
        sViewsWithIds.put(R.id.btn_review_home_start, 37);
        sViewsWithIds.put(R.id.btn_review_home_share, 38);
        sViewsWithIds.put(R.id.ll_review_plan_clear, 39);
        sViewsWithIds.put(R.id.tv_review_sync_retry, 40);
        sViewsWithIds.put(R.id.ll_loading, 41);
        sViewsWithIds.put(R.id.tv_loading, 42);
        sViewsWithIds.put(R.id.tv_card_page, 43);
    }

    /**
     * Starts with all bits set and is replaced by 1 when the constructor calls invalidateAll;
     * every read and write of it holds the lock on this.
     */
    private long mDirtyFlags = -1L;

    public FragmentDictReviewSplitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the 43 mapped ids plus the root slot; adding an id to the map without raising this
        // count would put a slot index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentDictReviewSplitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked. Each cast must match the view class declared in the
        // layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[38]
            , (com.google.android.material.button.MaterialButton) bindings[37]
            , (com.github.mikephil.charting.charts.PieChart) bindings[22]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[31]
            );
        // Clears the plain tag on the root so that no marker is left behind as a view tag once
        // mapping is done.
        this.cvReviewRoot.setTag(null);
        // Records this binding on the root so that a later bind or lookup on that view finds this
        // instance.
        setRootTag(root);
        // Marks the binding dirty so that the first pending pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else can become dirty in this binding.
                mDirtyFlags = 0x1L;
        }
        // Schedules a binding pass for later rather than running executeBindings now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a value set on another thread is seen
        // here.
        synchronized(this) {
            // Any nonzero value means a pass is still pending; this stays true from construction
            // until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the id and value are not stored anywhere; the method
        // reports the value as set for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing only clears the flag, and after that
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
