/*
 * Binds a scene-image screen to a SceneImageShowViewModel: four LiveData sources from the view
 * model (guide word, guide name, showing position, image count) set the text of three views and
 * the visibility of three views, and an included loading layout is bound alongside. Setters and
 * LiveData callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits under the lock, recomputes only the values whose masks match,
 * and pushes them to views through binding adapters. Every mask includes the vm bit 0x20 and the
 * full-refresh bit 0x40, so a new view model or invalidateAll refreshes everything.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;

public class FragmentSceneImageShowBindingImpl extends FragmentSceneImageShowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots in all; the root in slot 0 contains the layout_loading_bd include,
        // which lands in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_loading_bd"},
            new int[] {6},
            new int[] {R.layout.layout_loading_bd});
        // Views found by id go to slots 7 to 11; the other slots (1 to 5) hold views that have no
        // id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_content, 7);
        sViewsWithIds.put(R.id.tv_reload, 8);
        sViewsWithIds.put(R.id.iv_close, 9);
        sViewsWithIds.put(R.id.rl_video_plate, 10);
        sViewsWithIds.put(R.id.iv_plate_icon, 11);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x40 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;

    public FragmentSceneImageShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 12-element array using sIncludes and
        // sViewsWithIds; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSceneImageShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching onFieldChange cases 0 to 4; the
        // slot order passed here must match the base constructor's parameter order.
        super(bindingComponent, root, 5
            , (com.welderex.image.zoom.ui.WelderexZoomImageView) bindings[7]
            , (cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            );
        // Makes the loading binding a child of this one; invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings below also forward to it explicitly.
        setContainedBinding(this.includeLayoutLoading);
        // Tags on the bound views are cleared now that their slots have been read; setRootTag then
        // marks the root as belonging to this binding.
        this.ivDetails.setTag(null);
        this.ivList.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.rlImageRoot.setTag(null);
        this.tvImageDef.setTag(null);
        setRootTag(root);
        // Queues the first pass with bit 0x40, which satisfies every mask in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags: 0x40 alone is enough because every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x40L;
        }
        includeLayoutLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any own dirty bit is set or the included loading layout has its own pending
        // work; the lock covers only the read of the own flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeLayoutLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 82 is accepted; any other id returns false, so the caller knows the
        // value was not applied here.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.sceneimage.vm.SceneImageShowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.sceneimage.vm.SceneImageShowViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 is in every mask of executeBindings, so a new view model, or null, re-reads
            // and re-registers all four LiveData sources.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included loading binding gets the same lifecycle owner as this one.
        includeLayoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case ORs only its own bit and returns true when it did, which tells the caller a
        // rebind is needed; unknown slots fall through and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSearchingWordSub((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.SceneImageRectInfo.WordSubItem>) object, fieldId);
            case 1 :
                return onChangeVmImageShowingPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeIncludeLayoutLoading((cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding) object, fieldId);
            case 3 :
                return onChangeVmImageCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmSearchingWord((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.SceneImageRectInfo.SceneImageDataInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSearchingWordSub(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.SceneImageRectInfo.WordSubItem> VmSearchingWordSub, int fieldId) {
        // Only fieldId 0 marks the source dirty; any other fieldId returns false and leaves the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmImageShowingPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmImageShowingPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLayoutLoading(cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding IncludeLayoutLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmImageCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmImageCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSearchingWord(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.SceneImageRectInfo.SceneImageDataInfo> VmSearchingWord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mboundView5Tomto = null;
        cn.telleto.android.digitize.pojo.SceneImageRectInfo.WordSubItem vmSearchingWordSubGetValue = null;
        int vmImageShowingPositionUnboxIntVmImageShowingPositionGetValue = 0;
        cn.telleto.android.digitize.module.sceneimage.vm.SceneImageShowViewModel vm = mVm;
        boolean vmImageShowingPosition0Boolean0Mboo = false;
        java.lang.Integer vmImageShowingPositionGetValue = null;
        androidx.lifecycle.LiveData<cn.telleto.android.digitize.pojo.SceneImageRectInfo.SceneImageDataInfo> vmSearchingWord = null;
        androidx.lifecycle.LiveData<cn.telleto.android.digitize.pojo.SceneImageRectInfo.WordSubItem> vmSearchingWordSub = null;
        int android_content_res_Resources_getStringVmImageShowingPositionUnboxIntVmImageShowingPositionGetValueVmImageCountGetValueR_string_card_page = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> vmImageShowingPosition = null;
        java.lang.String vmSearchingWordSubVmSearchingWordVmSearchingWordGetValueGetWord = null;
        java.lang.Integer vmImageCountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmImageCount = null;
        cn.telleto.android.digitize.pojo.SceneImageRectInfo.SceneImageDataInfo vmSearchingWordGetValue = null;
        java.lang.String vmSearchingWordVmSearchingWordGetValueGetName = null;

        // 0x7b covers every bit except the include's 0x4, so a change reported only by the loading
        // layout skips all view-model reads here.
        if ((dirtyFlags & 0x7bL) != 0) {


            // 0x61 is 0x40 | 0x20 | 0x1: full refresh, new vm, or a change in the guide-word
            // LiveData.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (vm != null) {
                        // read vm.searchingWordSub
                        vmSearchingWordSub = vm.getGuideNameLiveData();
                    }
                // Slot 0 is the localFieldId that onFieldChange maps back to bit 0x1.
                updateLiveDataRegistration(0, vmSearchingWordSub);


                if ((dirtyFlags & 0x61L) != 0) {
                    if (vmSearchingWordSub != null) {
                        // read vm.searchingWordSub.getValue()
                        vmSearchingWordSubGetValue = vmSearchingWordSub.getValue();
                    }


                    if ((dirtyFlags & 0x61L) != 0) {
                        if (vmSearchingWordSubGetValue != null) {
                            // read vm.searchingWordSub.getValue().getWord()
                            vmSearchingWordSubVmSearchingWordVmSearchingWordGetValueGetWord = vmSearchingWordSubGetValue.getWord();
                        }
                    }
                }
            }
            // 0x6a is full refresh, new vm, position (0x2) or count (0x8); the page text needs
            // both values, so a change in either re-reads both.
            if ((dirtyFlags & 0x6aL) != 0) {


                    if (vm != null) {
                        // read vm.imageShowingPosition
                        vmImageShowingPosition = vm.getPosition();
                        // read vm.imageCount
                        vmImageCount = vm.getLimit();
                    }
                // Slots 1 and 3 match the onFieldChange cases for position and count.
                updateLiveDataRegistration(1, vmImageShowingPosition);
                updateLiveDataRegistration(3, vmImageCount);


                if ((dirtyFlags & 0x6aL) != 0) {
                    if (vmImageShowingPosition != null) {
                        // read vm.imageShowingPosition.getValue()
                        vmImageShowingPositionGetValue = vmImageShowingPosition.getValue();
                    }
                    if (vmImageCount != null) {
                        // read vm.imageCount.getValue()
                        vmImageCountGetValue = vmImageCount.getValue();
                    }


                    if ((dirtyFlags & 0x6aL) != 0) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.imageShowingPosition.getValue())
                        vmImageShowingPositionUnboxIntVmImageShowingPositionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmImageShowingPositionGetValue);
                        // read (androidx.databinding.ViewDataBinding.safeUnbox(vm.imageShowingPosition.getValue())) + (1)
                        android_content_res_Resources_getStringVmImageShowingPositionUnboxIntVmImageShowingPositionGetValueVmImageCountGetValueR_string_card_page = (vmImageShowingPositionUnboxIntVmImageShowingPositionGetValue) + (1);
                        // read mboundView5.getResources().getString(R.string.card_page, (androidx.databinding.ViewDataBinding.safeUnbox(vm.imageShowingPosition.getValue())) + (1), vm.imageCount.getValue())
                        mboundView5Tomto = mboundView5.getResources().getString(R.string.card_page, android_content_res_Resources_getStringVmImageShowingPositionUnboxIntVmImageShowingPositionGetValueVmImageCountGetValueR_string_card_page, vmImageCountGetValue);


                        // Visibility is recomputed only under 0x62 (full, vm, position); a
                        // count-only change (0x8) leaves it alone. Position -1 gives false,
                        // position 0 gives true.
                        if ((dirtyFlags & 0x62L) != 0) {
                            // read (androidx.databinding.ViewDataBinding.safeUnbox(vm.imageShowingPosition.getValue())) >= (0)
                            vmImageShowingPosition0Boolean0Mboo = (vmImageShowingPositionUnboxIntVmImageShowingPositionGetValue) >= (0);
                        }
                    }
                }
            }
            // 0x70 is full refresh, new vm, or the guide LiveData (0x10); slot 4 below matches
            // onFieldChange case 4.
            if ((dirtyFlags & 0x70L) != 0) {


                    if (vm != null) {
                        // read vm.searchingWord
                        vmSearchingWord = vm.getGuideLiveData();
                    }
                updateLiveDataRegistration(4, vmSearchingWord);


                if ((dirtyFlags & 0x70L) != 0) {
                    if (vmSearchingWord != null) {
                        // read vm.searchingWord.getValue()
                        vmSearchingWordGetValue = vmSearchingWord.getValue();
                    }


                    if ((dirtyFlags & 0x70L) != 0) {
                        if (vmSearchingWordGetValue != null) {
                            // read vm.searchingWord.getValue().getName()
                            vmSearchingWordVmSearchingWordGetValueGetName = vmSearchingWordGetValue.getName();
                        }
                    }
                }
            }
        }
        // Uses the same 0x62 mask as the computation, so these three views are only updated on
        // passes that actually computed the flag.
        if ((dirtyFlags & 0x62L) != 0) {

            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.ivDetails, vmImageShowingPosition0Boolean0Mboo);
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.ivList, vmImageShowingPosition0Boolean0Mboo);
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.mboundView5, vmImageShowingPosition0Boolean0Mboo);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // When the vm, the LiveData or its value is null, a null word is passed to text2Html
            // as is.
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.mboundView2, vmSearchingWordSubVmSearchingWordVmSearchingWordGetValueGetWord);
        }
        if ((dirtyFlags & 0x6aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mboundView5Tomto);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvImageDef, vmSearchingWordVmSearchingWordGetValueGetName);
        }
        // Runs the included loading layout's pending bindings on every pass, whatever bits were
        // set here.
        executeBindingsOn(includeLayoutLoading);
    }
    /* flag mapping
        flag 0 (0x1L): vm.searchingWordSub
        flag 1 (0x2L): vm.imageShowingPosition
        flag 2 (0x4L): includeLayoutLoading
        flag 3 (0x8L): vm.imageCount
        flag 4 (0x10L): vm.searchingWord
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
}
