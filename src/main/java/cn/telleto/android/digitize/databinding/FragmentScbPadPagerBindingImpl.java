/*
 * Binds the fragment_scb_pad_pager layout to a CollectionEditViewModel and a click proxy. The view
 * model's isChanged LiveData, which the code's comments call loginStatus, controls the visibility
 * of the inner FrameLayout. The TextView shows the collect_login_tip string parsed as HTML, and a
 * click on it opens the account module from the proxy fragment's activity. Setters and the
 * LiveData callback OR bits into mDirtyFlags, and executeBindings takes and clears those bits
 * under the lock before updating the views.
 */
package cn.telleto.android.digitize.databinding;

import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.base.binding.AnimateBindingAdapter;

public class FragmentScbPadPagerBindingImpl extends FragmentScbPadPagerBinding implements cn.telleto.android.digitize.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views need ids here, so all three views are found by mapBindings alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentScbPadPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 3 views (slots 0 to 2) that the private constructor stores.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentScbPadPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, slot 0, holds the isChanged LiveData handled in onFieldChange.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 (0x8) is contained in both masks that executeBindings tests (0xb and
                // 0x8), so setting it alone refreshes every view.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 82 goes to setVm and 14 to setClick. Any other id returns false.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.collection.vm.CollectionEditViewModel) variable);
        }
        else if (14 == variableId) {
            setClick((cn.telleto.android.digitize.module.pad.CollectionScbTabPadFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.collection.vm.CollectionEditViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 is in mask 0xb, so a new view model rereads isChanged and moves the slot 0
            // observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable cn.telleto.android.digitize.module.pad.CollectionScbTabPadFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 appears in no mask; mClick is read only when the click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmLoginStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmLoginStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLoginStatus, int fieldId) {
        // fieldId 0 sets bit 0x1 (mask 0xb) and returns true so a rebind is scheduled. Other ids
        // are ignored.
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
        // Taking and clearing the flags under the lock keeps any change made during binding for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.module.collection.vm.CollectionEditViewModel vm = mVm;

        boolean vmLoginStatusGetValueNot = false;
        java.lang.Boolean vmLoginStatusGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmLoginStatus = null;

        // Mask 0xb runs on a LiveData change (0x1), a view model change (0x2) or a full invalidate
        // (0x8).
        if ((dirtyFlags & 0xbL) != 0) {


                // read vm.loginStatus
                if (vm != null) {
                    vmLoginStatus = vm.isChanged();
                }
                // This runs even with a null LiveData, so the previous observer is removed when
                // the view model goes away.
                updateLiveDataRegistration(0, vmLoginStatus);


                if (vmLoginStatus != null) {
                    // read vm.loginStatus.getValue()
                    vmLoginStatusGetValue = vmLoginStatus.getValue();
                }


                // read !(vm.loginStatus.getValue())
                vmLoginStatusGetValueNot = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(vmLoginStatusGetValue)));
        }
        // Example: when isChanged holds true, setSolidVisible gets false for mboundView1. A false
        // or null value, or no view model, gives true, because safeUnbox turns null into false
        // before the negation.
        if ((dirtyFlags & 0xbL) != 0) {

            AnimateBindingAdapter.setSolidVisible(this.mboundView1, vmLoginStatusGetValueNot);
        }
        // The listener and the HTML text depend on no variable, so they are set only on a full
        // invalidate.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setOnClickListener(mCallback4);
            // The string resource is parsed with Html.fromHtml, so markup in collect_login_tip
            // appears as styled text.
            TextViewBindingAdapter.setText(this.mboundView2, Html.fromHtml(this.mboundView2.getResources().getString(R.string.collect_login_tip)));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click != null
        boolean clickJavaLangObjectNull1 = false;
        // click
        cn.telleto.android.digitize.module.pad.CollectionScbTabPadFragment.ClickProxy click = mClick;



        // A null proxy turns the click into a no-op. Both flags test the same reference, and the
        // inner check repeats the outer one.
        clickJavaLangObjectNull = (click) != (null);
        clickJavaLangObjectNull1 = (click) != (null);
        if (clickJavaLangObjectNull1) {

            cn.telleto.android.digitize.module.pad.CollectionScbTabPadFragment fragment = null;

            // click != null
            if (clickJavaLangObjectNull) {
                // the fragment that owns the click proxy
                fragment = click.getFragment();
                BaseApplication.Companion.getInstance();
                // open the account module from the fragment's activity
                BaseApplication.openAccountModule(fragment.getActivity(), null, null, null);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.loginStatus
        flag 1 (0x2L): vm
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
