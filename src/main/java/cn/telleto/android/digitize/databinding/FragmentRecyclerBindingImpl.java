/*
 * Binds a fragment layout holding a RecyclerView, a "no correlation" text and a LinearLayout to a
 * view model and an adapter. The list shows when the view model's suggestion LiveData holds items,
 * and the text shows when it does not. setVm, setAdapter and LiveData change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits and
 * updates only the views whose inputs changed. Bit 0x8 is set only by invalidateAll and makes
 * every block run, including the one-time list decoration.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class FragmentRecyclerBindingImpl extends FragmentRecyclerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array: no_crrelation_txt goes to slot 3,
        // which the private constructor casts to the TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.no_crrelation_txt, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentRecyclerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots, indexes 0 to 3, matching the indexes the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which is local field id 0 and holds the suggestion
        // LiveData.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noCorrelation.setTag(null);
        this.recycleView.setTag(null);
        setRootTag(root);
        // Queues a full first pass so the views get their initial visibility and decoration before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed, because bit 0x8 alone already passes
                // all three masks in executeBindings.
                mDirtyFlags = 0x8L;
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

    /**
     * Dispatches by variable id: 82 and 3 are the ids that setVm and setAdapter notify. Any other
     * id returns false, telling the caller this layout has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.dict.vm.WordSuggestV5ViewModel) variable);
        }
        else if (3 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.telleto.android.digitize.module.dict.vm.WordSuggestV5ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 reaches the 0xb blocks, so a new view model reruns the LiveData lookup and
            // the visibility updates.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x4 reaches only the 0xc block. After setAdapter alone, 0x4 & 0xb is 0, so
            // visibility is left unchanged.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the LiveData that executeBindings registers, so its changes are
                // routed here.
                return onChangeVmSuggestLiveData((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.Suggestion>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSuggestLiveData(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.Suggestion>> VmSuggestLiveData, int fieldId) {
        // Only field id 0 counts as a change. It sets bit 0x1 and returns true, so the base class
        // schedules a rebind.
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
        // The flags are copied and cleared under the lock, so bits another thread sets during this
        // pass are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.module.dict.vm.WordSuggestV5ViewModel vm = mVm;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        androidx.lifecycle.LiveData<java.util.List<cn.telleto.android.digitize.pojo.Suggestion>> vmSuggestLiveData = null;
        boolean vmSuggestLiveDataGetValueSizeInt0Boolean = false;
        java.util.List<cn.telleto.android.digitize.pojo.Suggestion> vmSuggestLiveDataValue = null;
        int vmSuggestLiveDataGetValueSizeInt0 = 0;
        boolean vmSuggestLiveDataGetValueSizeInt0Boolean_1 = false;
        boolean vmSuggestLiveDataGetValueSizeInt0Boolean_2 = false;

        // 0xb combines the LiveData bit, the view model bit and the full-invalidate bit.
        if ((dirtyFlags & 0xbL) != 0) {



                if (vm != null) {
                    // read vm.suggestLiveData
                    vmSuggestLiveData = (androidx.lifecycle.LiveData) vm.getSuggestions();
                }
                // Registering the current LiveData in slot 0 makes its later value changes arrive
                // through onFieldChange.
                updateLiveDataRegistration(0, vmSuggestLiveData);


                if (vmSuggestLiveData != null) {
                    // read vm.suggestLiveData.getValue()
                    vmSuggestLiveDataValue = vmSuggestLiveData.getValue();
                }


                // A null view model, LiveData or list leaves the size at 0, which shows the text
                // and hides the list. For example, a list of 3 gives 3 > 0, so the list is visible
                // and the text is hidden.
                if (vmSuggestLiveDataValue != null) {
                    // read vm.suggestLiveData.getValue().size()
                    vmSuggestLiveDataGetValueSizeInt0 = vmSuggestLiveDataValue.size();
                }


                // read vm.suggestLiveData.getValue().size() > 0
                vmSuggestLiveDataGetValueSizeInt0Boolean = (vmSuggestLiveDataGetValueSizeInt0)>(0);


                // the "no correlation" view is visible only for an empty list
                vmSuggestLiveDataGetValueSizeInt0Boolean_1 = vmSuggestLiveDataGetValueSizeInt0Boolean ? false : true;
                // the list is visible only when it has items
                vmSuggestLiveDataGetValueSizeInt0Boolean_2 = vmSuggestLiveDataGetValueSizeInt0Boolean ? true : false;
        }
        if ((dirtyFlags & 0xbL) != 0) {

            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setAnimVisible(this.noCorrelation, vmSuggestLiveDataGetValueSizeInt0Boolean_1);
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setAnimVisible(this.recycleView, vmSuggestLiveDataGetValueSizeInt0Boolean_2);
        }
        // 0xc combines the adapter bit and the full-invalidate bit.
        if ((dirtyFlags & 0xcL) != 0) {

            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.recycleView, adapter);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full invalidate, so the decoration is applied once per invalidateAll
            // and not on every variable change.
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setSimpleDecoration(this.recycleView, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.suggestLiveData
        flag 1 (0x2L): vm
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
}
