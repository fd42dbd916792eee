/*
 * Keeps the wallet screen's coupon and pocket rows in step with UserVipViewModel and routes taps
 * on those rows to MyWalletActivity.ClickProxy. Setters and LiveData observers only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and redoes only the work whose mask matches. Three LiveData slots, numbered 0 to 2, are
 * re-read and re-registered in each pass that touches them, and onFieldChange maps each slot back
 * to its bit. The included toolbar binding is invalidated, given the lifecycle owner and executed
 * together with this one.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.generated.callback.OnClickListener;
import cn.telleto.android.digitize.module.purchase.ui.MyWalletActivity;
import cn.telleto.android.digitize.module.purchase.vm.UserVipViewModel;
import cn.telleto.android.digitize.pojo.BaseToolbarConfig;

public class ActivityMyWalletBindingImpl extends ActivityMyWalletBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are ten binding slots. Slots 0 to 4 are tagged views, 5 is the toolbar included at the
    // root, and 6 to 9 are the views listed below that are found only by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, 
            new String[] {"layout_binding_toolbar_bd"},
            new int[] {5},
            new int[] {R.layout.layout_binding_toolbar_bd});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_my_coupon_read_point, 6);
    sViewsWithIds.put(R.id.coupon_arrow, 7);
    sViewsWithIds.put(R.id.iv_my_hongbao_read_point, 8);
    sViewsWithIds.put(R.id.pocket_arrow, 9);
  }
  // views
  @Nullable
  private final LayoutBindingToolbarBdBinding mboundView0;
  @NonNull
  private final LinearLayout mboundView01;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback12;
  @Nullable
  private final android.view.View.OnClickListener mCallback11;

  public ActivityMyWalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree once and fills the array that the private constructor
    // then casts into fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityMyWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 3 as the local field count, matching the three LiveData slots used by
    // updateLiveDataRegistration. The array indexes must follow the slot table above; for example,
    // bindings[7] is coupon_arrow.
    super(bindingComponent, root, 3
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (LayoutBindingToolbarBdBinding) bindings[5];
    // Registers the included toolbar binding as contained in this one, so its rebind requests go
    // through this binding.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (LinearLayout) bindings[0];
    // Clears the markers mapBindings used to find these views, so they carry no binding tag
    // afterwards.
    this.mboundView01.setTag(null);
    this.rlSettingUserCouponContent.setTag(null);
    this.rlSettingUserPocketContent.setTag(null);
    this.userCouponTv.setTag(null);
    this.userPocketTv.setTag(null);
    setRootTag(root);
    // listeners
    mCallback12 = new OnClickListener(this, 2);
    mCallback11 = new OnClickListener(this, 1);
    // Sets the full-invalidation bit so the first pass attaches the listeners and reads every
    // LiveData. This replaces the all-ones start value of mDirtyFlags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x20 alone is enough for a full pass, because every mask tested in executeBindings
            // contains it.
            mDirtyFlags = 0x20L;
    }
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          // Reports pending work for this binding or for the included toolbar, so a caller waiting
          // on either one sees true.
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      if (mboundView0.hasPendingBindings()) {
          return true;
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Variable id 82 routes to setVm and 14 routes to setClick. Any other id returns false,
      // telling the caller this layout does not use that variable.
      if (82 == variableId) {
            setVm((UserVipViewModel) variable);
        }
        else if (14 == variableId) {
            setClick((MyWalletActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  public void setVm(@Nullable UserVipViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
        // Bit 0x8 makes the next pass re-read all three LiveData from the new model and move the
        // observers onto them.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(82);
    super.requestRebind();
  }
  public void setClick(@Nullable MyWalletActivity.ClickProxy Click) {
    this.mClick = Click;
    synchronized(this) {
        // Bit 0x10 is set but no mask in executeBindings tests it. The click listeners read mClick
        // when tapped, so a new proxy takes effect without rebinding any view.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarding the owner lets the toolbar's own LiveData observers follow the same lifecycle.
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration: 0 is purchaseQuantity, 1 is
    // selectedQuantity and 2 is vipLevel. An unknown slot returns false and schedules nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeVmCoupunListSize((MutableLiveData<Integer>) object, fieldId);
      case 1 :
        return onChangeVmPocketListSize((MutableLiveData<Integer>) object, fieldId);
      case 2 :
        return onChangeVmMyWalletToolbarConfig((MutableLiveData<BaseToolbarConfig>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmCoupunListSize(MutableLiveData<Integer> VmCoupunListSize, int fieldId) {
    // Only fieldId 0 sets the bit. Returning true lets ViewDataBinding request a rebind, while
    // false leaves the change ignored. The two handlers below work the same way.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmPocketListSize(MutableLiveData<Integer> VmPocketListSize, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmMyWalletToolbarConfig(MutableLiveData<BaseToolbarConfig> VmMyWalletToolbarConfig, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means a change arriving during this pass sets
      // fresh bits and gets its own later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer vmCoupunListSizeGetValue = null;
    java.lang.String vmCoupunListSizeToString = null;
    android.content.res.Resources userCouponTvResources = null;
    java.lang.String stringFormatVmCoupunListSize = null;
    java.lang.Integer vmPocketListSizeGetValue = null;
    java.lang.String vmPocketListSizeToString = null;
    java.lang.String stringFormatVmPocketListSize = null;
    android.content.res.Resources userPocketTvResources = null;
    cn.telleto.android.digitize.pojo.BaseToolbarConfig vmMyWalletToolbarConfigGetValue = null;
    cn.telleto.android.digitize.module.purchase.vm.UserVipViewModel vm = mVm;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> vmPocketListSize = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> vmCoupunListSize = null;
    androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> vmMyWalletToolbarConfig = null;

    // 0x2f covers every bit except click, so a setClick call alone skips all reads.
    if ((dirtyFlags & 0x2fL) != 0) {


      // 0x29 means full invalidation, a new model or a purchaseQuantity change. For example, setVm
      // leaves flags at 0x8, which hits this mask and the two below, so all three LiveData are
      // re-read.
      if ((dirtyFlags & 0x29L) != 0) {
        // read vm.purchaseQuantity
        if (vm != null) {
          vmCoupunListSize = vm.getPurchaseQuantity();
        }
        // Registration runs even with a null LiveData, which drops the observer on slot 0 when the
        // model is gone.
        updateLiveDataRegistration(0, vmCoupunListSize);


        if (vmCoupunListSize != null) {
          vmCoupunListSizeGetValue = vmCoupunListSize.getValue();
        }
        if (vmCoupunListSizeGetValue != null) {
          vmCoupunListSizeToString = vmCoupunListSizeGetValue.toString();
        }

        userCouponTvResources = this.userCouponTv.getResources();
        // A value of 3 is passed to count_coupon as the string "3". A null LiveData or null value
        // is passed as a null argument instead.
        stringFormatVmCoupunListSize = userCouponTvResources.getString(R.string.count_coupon, vmCoupunListSizeToString);
      }
      // 0x2a re-reads selectedQuantity on full invalidation, a new model or a change to
      // selectedQuantity. Its text is also built from count_coupon, with the selected count as the
      // argument.
      if ((dirtyFlags & 0x2aL) != 0) {
        // read vm.selectedQuantity
        if (vm != null) {
          vmPocketListSize = vm.getSelectedQuantity();
        }
        updateLiveDataRegistration(1, vmPocketListSize);


        if (vmPocketListSize != null) {
          vmPocketListSizeGetValue = vmPocketListSize.getValue();
        }
        if (vmPocketListSizeGetValue != null) {
          vmPocketListSizeToString = vmPocketListSizeGetValue.toString();
        }

        userPocketTvResources = this.userPocketTv.getResources();
        stringFormatVmPocketListSize = userPocketTvResources.getString(R.string.count_coupon, vmPocketListSizeToString);
      }
      // 0x2c passes vipLevel's value to the toolbar as its config. A null model passes a null
      // config.
      if ((dirtyFlags & 0x2cL) != 0) {
        // read vm.vipLevel
        if (vm != null) {
          vmMyWalletToolbarConfig = (androidx.lifecycle.MutableLiveData) vm.getVipLevel();
        }
        updateLiveDataRegistration(2, vmMyWalletToolbarConfig);


        if (vmMyWalletToolbarConfig != null) {
          vmMyWalletToolbarConfigGetValue = vmMyWalletToolbarConfig.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x2cL) != 0) {
      this.mboundView0.setConfig(vmMyWalletToolbarConfigGetValue);
    }
    // Listeners are attached only on full invalidation, since they never change after
    // construction.
    if ((dirtyFlags & 0x20L) != 0) {
      this.rlSettingUserCouponContent.setOnClickListener(mCallback11);
      this.rlSettingUserPocketContent.setOnClickListener(mCallback12);
    }
    if ((dirtyFlags & 0x29L) != 0) {
      cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.userCouponTv, stringFormatVmCoupunListSize);
    }
    if ((dirtyFlags & 0x2aL) != 0) {
      cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.userPocketTv, stringFormatVmPocketListSize);
    }
    // Runs the toolbar's pending bindings in this same pass, after setConfig.
    executeBindingsOn(mboundView0);
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // click != null
    boolean clickJavaLangObjectNull = false;
    // click
    cn.telleto.android.digitize.module.purchase.ui.MyWalletActivity.ClickProxy click = mClick;



    // sourceId comes from the OnClickListener built in the constructor: 1 is the coupon row and 2
    // is the pocket row. Both pass MyWalletListDetailActivity.defaultIndex and differ only in the
    // list key.
    switch(sourceId) {
      case 1: {
        // click != null
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
          // opens the coupon list
          click.jumpCouponHongbaoPage(cn.telleto.android.digitize.module.purchase.ui.MyWalletListDetailActivity.defaultIndex, "coupon_list");
        }
        break;
      }
      case 2: {
        // click != null
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
          // opens the red packet list
          click.jumpCouponHongbaoPage(cn.telleto.android.digitize.module.purchase.ui.MyWalletListDetailActivity.defaultIndex, "hongbao_list");
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.purchaseQuantity
      flag 1 (0x2L): vm.selectedQuantity
      flag 2 (0x4L): vm.vipLevel
      flag 3 (0x8L): vm
      flag 4 (0x10L): click
      flag 5 (0x20L): null
    flag mapping end*/
}
