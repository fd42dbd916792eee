/*
 * Connects a study view model and a fragment pager adapter to a layout with an included toolbar
 * binding, a page label, a pager, a content frame and a close button. Setters and LiveData change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes the
 * flags under the lock and pushes just the affected values to the views. Three view model LiveData
 * (toolbar config, loading flag, shared events) are registered as local fields 0 to 2, so their
 * changes return through onFieldChange. The included toolbar binding is invalidated, given the
 * lifecycle owner and bound along with this one.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;

/**
 * Each bit of mDirtyFlags stands for one input, as the mapping at the end lists; bits 0x80 and
 * 0x100 are set only on a local copy inside executeBindings.
 */
public class ActivityCleanWebviewBdBindingImpl extends ActivityCleanWebviewBdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 root ConstraintLayout, 1 pager, 2 page label, 3 toolbar binding, 4 content
        // frame, 5 close button, matching the casts in the private constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The include sits inside the view in slot 0, and its binding fills slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"layout_binding_toolbar_bd"},
            new int[] {3},
            new int[] {cn.telleto.android.digitize.R.layout.layout_binding_toolbar_bd});
        // Views located only by id go to slots 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.fl_fulu_web_content, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_close, 5);
    }

    public ActivityCleanWebviewBdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the six-slot array that the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCleanWebviewBdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local observable fields; ids 0 to 3 are the ones onFieldChange
        // switches on.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[4]
            , (cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        setContainedBinding(this.includeToolbarLayout);
        // Clears the layout tags on the bound views now that mapBindings has located them.
        this.tvFuluWebPage.setTag(null);
        this.vpFuluContentWeb.setTag(null);
        this.webViewRoot.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the invalidate-all bit and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 clears every other bit, yet 0x40 alone passes each mask in
                // executeBindings (0x57, 0x51, 0x52, 0x54, 0x60), so every value is re-read and
                // re-applied.
                mDirtyFlags = 0x40L;
        }
        includeToolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here, even when this binding's
        // own flags are zero.
        if (includeToolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 82 is the id setVm notifies and 3 the id setAdapter notifies; any other id changes
        // nothing and returns false.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel) variable);
        }
        else if (3 == variableId) {
            setAdapter((androidx.viewpager2.adapter.FragmentStateAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 & 0x57 is nonzero but 0x10 & 0x60 is zero, so a new view model re-reads all
            // three LiveData without re-applying the adapter.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.viewpager2.adapter.FragmentStateAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x20 passes only the 0x60 mask, so a new adapter is re-applied to the pager with no
            // view model reads.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument given to updateLiveDataRegistration; id 3 is the
        // included toolbar.
        switch (localFieldId) {
            case 0 :
                return onChangeVmToolbarConfigData((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig>) object, fieldId);
            case 1 :
                return onChangeVmWebDialogShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmPageText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeIncludeToolbarLayout((cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmToolbarConfigData(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> VmToolbarConfigData, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other id returns false and sets nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWebDialogShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmWebDialogShow, int fieldId) {
        // Bit 0x2 passes only the 0x52 mask, so a change in the getLoading LiveData reruns just
        // the background branch.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPageText(androidx.lifecycle.MutableLiveData<java.lang.String> VmPageText, int fieldId) {
        // Bit 0x4 passes only the 0x54 mask, so just the label text is re-read and set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeToolbarLayout(cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding IncludeToolbarLayout, int fieldId) {
        // Bit 0x8 matches none of the masks in executeBindings, so it changes no view of this
        // layout directly.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means changes arriving mid-bind set fresh bits for a
        // later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel vm = mVm;
        androidx.viewpager2.adapter.FragmentStateAdapter adapter = mAdapter;
        androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> vmToolbarConfigData = null;
        int colorToVm = 0;
        java.lang.Boolean vmWebDialogShowGetValue = null;
        boolean vmWebDialogShowGetValueUnboxed = false;
        java.lang.String vmPageTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmWebDialogShow = null;
        cn.telleto.android.digitize.pojo.BaseToolbarConfig vmToolbarConfigDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Object> vmPageText = null;

        // 0x57 is the union of the three LiveData masks, so this block is skipped when only the
        // adapter bit 0x20 or the toolbar bit 0x8 is set.
        if ((dirtyFlags & 0x57L) != 0) {


            // Re-read when the config LiveData changed (0x1), the view model changed (0x10) or all
            // was invalidated (0x40).
            if ((dirtyFlags & 0x51L) != 0) {
                    if (vm != null) {
                        // read vm.toolbarConfigData
                        vmToolbarConfigData = vm.getToolbarConfig();
                    }
                    // Registers the LiveData as local field 0, replacing any earlier registration,
                    // so later changes reach onChangeVmToolbarConfigData.
                    updateLiveDataRegistration(0, vmToolbarConfigData);


                    if (vmToolbarConfigData != null) {
                        // read vm.toolbarConfigData.getValue()
                        vmToolbarConfigDataGetValue = vmToolbarConfigData.getValue();
                    }
            }
            // safeUnbox turns a null view model, null LiveData or null value into false, which
            // picks color_background_default.
            if ((dirtyFlags & 0x52L) != 0) {
                    if (vm != null) {
                        // read vm.webDialogShow
                        vmWebDialogShow = vm.getLoading();
                    }
                    updateLiveDataRegistration(1, vmWebDialogShow);


                    if (vmWebDialogShow != null) {
                        // read vm.webDialogShow.getValue()
                        vmWebDialogShowGetValue = vmWebDialogShow.getValue();
                    }


                    // read safeUnbox(vm.webDialogShow.getValue())
                    vmWebDialogShowGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(vmWebDialogShowGetValue);
                // Records the chosen branch only in the local dirtyFlags copy; mDirtyFlags is not
                // touched.
                if((dirtyFlags & 0x52L) != 0) {
                    if(vmWebDialogShowGetValueUnboxed) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read vm.webDialogShow.getValue() ? @color/base_half_black : @color/color_background_default
                    colorToVm = vmWebDialogShowGetValueUnboxed ? getColorFromResource(tvFuluWebPage, R.color.base_half_black) : getColorFromResource(tvFuluWebPage, R.color.color_background_default);
            }
            // The shared-events LiveData holds Object, so any non-String value becomes null text.
            if ((dirtyFlags & 0x54L) != 0) {
                    if (vm != null) {
                        // read vm.pageText
                        vmPageText = vm.getSharedEvents();
                    }
                    updateLiveDataRegistration(2, vmPageText);


                    if (vmPageText != null) {
                        // read vm.pageText.getValue()
                        vmPageTextGetValue = vmPageText.getValue() instanceof java.lang.String ? (java.lang.String) vmPageText.getValue() : null;
                    }
            }
        }
        // The config is null when the view model or its LiveData is null, and is still handed to
        // the toolbar binding.
        if ((dirtyFlags & 0x51L) != 0) {

            this.includeToolbarLayout.setConfig(vmToolbarConfigDataGetValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // Wraps the chosen color int in a drawable for the label background; for example, a
            // true loading value gives base_half_black.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvFuluWebPage, androidx.databinding.adapters.Converters.convertColorToDrawable(colorToVm));
        }
        if ((dirtyFlags & 0x54L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFuluWebPage, vmPageTextGetValue);
        }
        // 0x60 covers only the adapter bit and invalidate-all, so view model changes leave the
        // pager's adapter alone.
        if ((dirtyFlags & 0x60L) != 0) {

            cn.telleto.android.digitize.base.binding.ViewPagerBindingAdapter.setAdapter(this.vpFuluContentWeb, adapter);
        }
        // The toolbar child is bound last, after its config was set above, so it binds the value
        // from this pass.
        executeBindingsOn(includeToolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.toolbarConfigData
        flag 1 (0x2L): vm.webDialogShow
        flag 2 (0x4L): vm.pageText
        flag 3 (0x8L): includeToolbarLayout
        flag 4 (0x10L): vm
        flag 5 (0x20L): adapter
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): vm.webDialogShow.getValue() is false: @color/color_background_default
        flag 8 (0x100L): vm.webDialogShow.getValue() is true: @color/base_half_black
    flag mapping end*/
}
