/*
 * Implements the school book item binding. The constructor collects the inflated view tree into an
 * array, hands the views to the base constructor, and then marks everything dirty. setData and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later copies and
 * clears that mask and writes the book title into tvBookTitle when a relevant bit is set. The mask
 * is always read and written inside synchronized(this), so setter threads and the binding pass see
 * one consistent value.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;

public class LayoutSchoolBookItemBindingImpl extends LayoutSchoolBookItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. Slot 0 (the root
        // FrameLayout) and slot 1 (tvBookTitle) have no entry here, and they are the two views
        // whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.ll_book_title_content, 3);
        sViewsWithIds.put(R.id.iv_book_selector, 4);
        sViewsWithIds.put(R.id.iv_book_selected, 5);
        sViewsWithIds.put(R.id.add_column, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutSchoolBookItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the array size, one slot for each index 0 to 6 that the cast list below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutSchoolBookItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, and onFieldChange
        // likewise returns false for every change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBookTitle.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, replacing the all-ones start value with the single 0x2
        // bit. This is still enough for a full first pass, because the only mask in
        // executeBindings is 0x3.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending data bit, since 0x2 alone already
                // passes every check.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 21, the same id setData passes to notifyPropertyChanged. Any other id
        // leaves state untouched and returns false.
        if (21 == variableId) {
            setData((cn.telleto.android.digitize.pojo.StudyBookEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable cn.telleto.android.digitize.pojo.StudyBookEntity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told about the change first. The view update itself waits for the rebind
        // that requestRebind schedules.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step. A setData that arrives during this pass
        // sets a new bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        cn.telleto.android.digitize.pojo.StudyBookEntity data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data, dataTitle stays null and setText receives null for the title.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookTitle, dataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
