/*
 * Keeps the delete icon in step with the view model's search text: ivEditDel is shown through
 * AnimateBindingAdapter.setAnimVisible only while the text is non-null and non-empty. setVm sets
 * bit 0x2, and a change of the observed search LiveData sets bit 0x1. executeBindings takes the
 * flags, registers the current LiveData under local field 0, derives the visibility and applies
 * it. The other views are only looked up by id for direct access.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class FragmentSearchPadBindingImpl extends FragmentSearchPadBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views bound by id and their slots; the root (0) and ivEditDel (1) are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.base_activity_middle_search_parent, 2);
        sViewsWithIds.put(R.id.base_activity_middle_search, 3);
        sViewsWithIds.put(R.id.list_content, 4);
        sViewsWithIds.put(R.id.keyboard_content, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSearchPadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSearchPadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the search text LiveData; slot order differs from argument order, e.g.
        // the EditText comes from slot 3 and the list FrameLayout from slot 4.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.ivEditDel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in mask 0x7, so a full pass recomputes the icon.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.pad.vm.WordSearchPadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.pad.vm.WordSearchPadViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // 0x2 also falls in mask 0x7, so a new vm swaps the observed LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the search LiveData registered in executeBindings; other ids are
                // ignored.
                return onChangeVmSearchingText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSearchingText(androidx.lifecycle.MutableLiveData<java.lang.String> VmSearchingText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock so changes made during the pass mark bits for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.module.pad.vm.WordSearchPadViewModel vm = mVm;
        java.lang.String vmSearchingTextGetValue = null;
        boolean vmSearchingTextGetValueNotNull = false;
        boolean vmSearchingTextGetValueNotEmpty = false;
        boolean ivEditDelIsShow = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSearchingText = null;

        // 0x7 covers text change (0x1), new vm (0x2) and full refresh (0x4).
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.searchingText
                    vmSearchingText = vm.getSearchLiveData();
                }
                // A null LiveData here drops any earlier observation.
                updateLiveDataRegistration(0, vmSearchingText);


                if (vmSearchingText != null) {
                    // read vm.searchingText.getValue()
                    vmSearchingTextGetValue = vmSearchingText.getValue();
                }


                // read vm.searchingText.getValue() != null
                vmSearchingTextGetValueNotNull = vmSearchingTextGetValue != null;
                // Bits 0x8 and 0x10 are set on the local copy only and record the null test, so
                // the equals check below runs only for a non-null value.
                if ((dirtyFlags & 0x7L) != 0) {
                    if (vmSearchingTextGetValueNotNull) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // read !vm.searchingText.getValue().equals("")
                vmSearchingTextGetValueNotEmpty = !(vmSearchingTextGetValue != null ? vmSearchingTextGetValue.equals("") : false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // the delete icon shows only for a non-null, non-empty search text
                ivEditDelIsShow = vmSearchingTextGetValueNotNull ? vmSearchingTextGetValueNotEmpty : false;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Applied on every pass that matches 0x7, even when the visibility is unchanged.
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setAnimVisible(this.ivEditDel, ivEditDelIsShow);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.searchingText
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): vm.searchingText.getValue() == null
        flag 4 (0x10L): vm.searchingText.getValue() != null
    flag mapping end*/
}
