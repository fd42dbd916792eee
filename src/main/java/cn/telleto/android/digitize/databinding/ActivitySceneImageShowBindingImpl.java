/*
 * Drives the scene image show screen's views from its view model, word adapter and click proxy.
 * Each setter ORs a bit into mDirtyFlags and requests a rebind. Changes to the view model's guide
 * LiveData, or to the included loading layout, arrive through onFieldChange and set bits of their
 * own. executeBindings takes and clears the flags under the lock, then updates only the views
 * whose masks match. The guide value sets the panel's visibility, word list and definition text;
 * the adapter goes on the RecyclerView; the click listener and font are set only on a full rebind.
 * A click on the LinearLayout in slot 2 opens the word page for the guide's first word.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity;
import cn.telleto.android.digitize.module.sceneimage.vm.SceneImageShowViewModel;
import cn.telleto.android.digitize.pojo.SceneImageRectInfo;

import java.util.List;

import kotlin.Lazy;

public class ActivitySceneImageShowBindingImpl extends ActivitySceneImageShowBinding implements cn.telleto.android.digitize.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 to 4 are views bound by expressions and 5 is the included loading binding,
        // nested in slot 0. Slots 6 to 9 are the image, reload label, close icon and list icon,
        // found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"layout_loading_bd"},
            new int[] {5},
            new int[] {R.layout.layout_loading_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_content, 6);
        sViewsWithIds.put(R.id.tv_reload, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
        sViewsWithIds.put(R.id.iv_list, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * The only click callback; its id 1 comes back as sourceId, which the handler does not need to
     * check.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback57;

    /**
     * Bit meanings: 0x1 loading layout changed, 0x2 guide value changed, 0x4 vm, 0x8 adapter, 0x10
     * click, 0x20 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivitySceneImageShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySceneImageShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the included loading binding and 1 for the view model's
        // guide LiveData.
        super(bindingComponent, root, 2
            , (com.welderex.image.zoom.ui.WelderexZoomImageView) bindings[6]
            , (cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        setContainedBinding(this.includeLayoutLoading);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback57 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 matches mask 0x26, mask 0x28 and the 0x20 block, so a full rebind refreshes
                // every view.
                mDirtyFlags = 0x20L;
        }
        includeLayoutLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is also forwarded to the included binding so that it can observe its
        // own LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        includeLayoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one that its setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.sceneimage.vm.SceneImageShowViewModel) variable);
        }
        else if (3 == variableId) {
            setAdapter((cn.telleto.android.digitize.module.sceneimage.adapter.SceneImageWordsAdapter) variable);
        }
        else if (14 == variableId) {
            setClick((cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity.ClickProxy) variable);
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
            // Bit 0x4 falls in mask 0x26, so a new view model re-reads guideLiveData and moves the
            // LiveData registration to its instance.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable cn.telleto.android.digitize.module.sceneimage.adapter.SceneImageWordsAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Example: with only 0x8 set, 0x8 & 0x26 = 0 and 0x8 & 0x28 = 0x8, so only the adapter
            // is applied again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings contains 0x10; the proxy is read again on each click
            // instead.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLayoutLoading((cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding) object, fieldId);
            case 1 :
                return onChangeVmSearchingWord((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.SceneImageRectInfo.SceneImageDataInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLayoutLoading(cn.telleto.android.digitize.databinding.LayoutLoadingBdBinding IncludeLayoutLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true makes the base class schedule a rebind; executeBindingsOn
                    // re-runs the child on every pass whether or not this bit is set.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSearchingWord(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.SceneImageRectInfo.SceneImageDataInfo> VmGuideLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in mask 0x26, so the panel re-reads the new guide value without
                    // touching the adapter.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change made during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxVmGuideLiveDataDef = null;
        androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.SceneImageRectInfo.SceneImageDataInfo> vmGuideLiveData = null;
        java.util.List<cn.telleto.android.digitize.pojo.SceneImageRectInfo.WordSubItem> androidxDatabindingViewDataBindingSafeUnboxVmGuideLiveDataList = null;
        boolean vmGuideLiveDataGetValueJavaLangObjectNull = false;
        cn.telleto.android.digitize.pojo.SceneImageRectInfo.SceneImageDataInfo vmGuideLiveDataAndroidxLifecycleMutableLiveDataGetValue = null;
        cn.telleto.android.digitize.module.sceneimage.vm.SceneImageShowViewModel vm = mVm;
        cn.telleto.android.digitize.module.sceneimage.adapter.SceneImageWordsAdapter adapter = mAdapter;

        // Runs when the guide value, the view model or everything is dirty. A null vm leaves every
        // derived value null or false.
        if ((dirtyFlags & 0x26L) != 0) {
                if (vm != null) {
                    // read vm.guideLiveData
                    vmGuideLiveData = (androidx.lifecycle.MutableLiveData) vm.getGuideLiveData();
                }
            // Passing null stops observing any earlier LiveData; a different instance replaces the
            // old registration at index 1.
            updateLiveDataRegistration(1, vmGuideLiveData);

                if (vmGuideLiveData != null) {
                    // read vm.guideLiveData.getValue()
                    vmGuideLiveDataAndroidxLifecycleMutableLiveDataGetValue = vmGuideLiveData.getValue();
                }

                if (vmGuideLiveDataAndroidxLifecycleMutableLiveDataGetValue != null) {
                    // read vm.guideLiveData.getValue().list
                    androidxDatabindingViewDataBindingSafeUnboxVmGuideLiveDataList = vmGuideLiveDataAndroidxLifecycleMutableLiveDataGetValue.getList();
                    // read vm.guideLiveData.getValue().def
                    androidxDatabindingViewDataBindingSafeUnboxVmGuideLiveDataDef = vmGuideLiveDataAndroidxLifecycleMutableLiveDataGetValue.getDef();
                }
                // vm.guideLiveData.getValue() != null
                vmGuideLiveDataGetValueJavaLangObjectNull = vmGuideLiveDataAndroidxLifecycleMutableLiveDataGetValue != null;
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // The panel shows only while a guide value exists; with no value, the list and the
            // definition text both receive null.
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setAnimVisible(this.mboundView1, vmGuideLiveDataGetValueJavaLangObjectNull);
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshList(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxVmGuideLiveDataList);
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxVmGuideLiveDataDef);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView2.setOnClickListener(mCallback57);
            // These are fixed values, so they are applied only on a full rebind (0x20) and left in
            // place across later partial passes.
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.setFontName(this.mboundView4, "font/sw_gjxhdzd.ttf");
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Mask 0x28 is the adapter bit plus the full-rebind bit; a null adapter is passed on
            // as is.
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.mboundView3, adapter);
        }
        // The included binding runs last in every pass, after this layout's views have been
        // updated.
        executeBindingsOn(includeLayoutLoading);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity.ClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;

        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            SceneImageShowActivity activity = click.getActivity();
            // lazyOf wraps a value that already exists, so both later getValue calls return the
            // same view model instance.
            Lazy lazy = kotlin.LazyKt.lazyOf(activity.getStateViewModel());
            // When the guide value is null nothing opens. The value is then read again, which is
            // why the next check still tests it for null.
            if (((SceneImageShowViewModel) lazy.getValue()).getGuideLiveData().getValue() != null) {
                SceneImageRectInfo.SceneImageDataInfo value = ((SceneImageShowViewModel) lazy.getValue()).getGuideLiveData()
                        .getValue();
                List<SceneImageRectInfo.WordSubItem> list;
                SceneImageRectInfo.WordSubItem item;
                String uwid;
                // the first word of the current data, if any
                if (value != null && (list = value.getList()) != null && !list.isEmpty() && (item = list.get(0)) != null) {
                    uwid = item.getUwid();
                } else {
                    uwid = null;
                }
                // uwid is null when the data has no list, an empty list, or its first item is null.
                BaseActivity.Companion.openWordPageAt(activity, uwid);
            }
        }
    }
}
