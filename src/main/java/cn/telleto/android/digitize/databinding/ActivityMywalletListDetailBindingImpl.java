/*
 * Binds the wallet list detail screen. The included toolbar takes its config from the view model's
 * purchaseStatus LiveData, and the image view's drawable is picked from couponListName. setVm and
 * the two LiveData observers only set bits in mDirtyFlags. executeBindings snapshots and clears
 * those bits, then reloads only the parts whose mask matches. Slot 0 of updateLiveDataRegistration
 * holds purchaseStatus and slot 1 holds couponListName, and onFieldChange maps each slot back to
 * its bit. The included toolbar binding is invalidated, given the lifecycle owner and executed
 * together with this binding.
 */
package cn.telleto.android.digitize.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.purchase.vm.UserVipViewModel;
import cn.telleto.android.digitize.pojo.BaseToolbarConfig;

public class ActivityMywalletListDetailBindingImpl extends ActivityMywalletListDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are three binding slots: 0 is the root ConstraintLayout, 1 the image view and 2 the
    // toolbar included at the root. No views are found by id alone, so sViewsWithIds stays null.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[] {"layout_binding_toolbar_bd"},
            new int[] {2},
            new int[] {R.layout.layout_binding_toolbar_bd});
    sViewsWithIds = null;
  }
  // views
  @Nullable
  private final LayoutBindingToolbarBdBinding mboundView0;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;
  @NonNull
  private final android.widget.ImageView mboundView1;

  public ActivityMywalletListDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityMywalletListDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 2 matches the two LiveData slots used below.
    super(bindingComponent, root, 2
        );
    this.mboundView0 = (LayoutBindingToolbarBdBinding) bindings[2];
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView01.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Sets the full-invalidation bit so the first pass reads both LiveData. This replaces the
    // all-ones start value of mDirtyFlags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x8L;
    }
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          // Reports pending work for this binding or for the included toolbar binding.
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
      // Only variable id 82 is accepted. Any other id returns false, since this layout has no
      // other variable.
      if (82 == variableId) {
            setVm((UserVipViewModel) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  public void setVm(@Nullable UserVipViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
        // Bit 0x4 makes the next pass re-read both LiveData from the new model and move the
        // observers onto them.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(82);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVmCoupunListToolbarConfig((MutableLiveData<BaseToolbarConfig>) object, fieldId);
      case 1 :
        return onChangeVmCoupunPageType((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmCoupunListToolbarConfig(MutableLiveData<BaseToolbarConfig> VmCoupunListToolbarConfig, int fieldId) {
    // Only fieldId 0 sets the bit and returns true, which lets ViewDataBinding request a rebind.
    // The page-type handler below works the same way.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmCoupunPageType(MutableLiveData<String> VmCoupunPageType, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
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
      dirtyFlags = mDirtyFlags;
      // Clearing the flags under the lock lets a change during this pass set new bits for a later
      // pass.
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> vmCoupunListToolbarConfig = null;
    cn.telleto.android.digitize.pojo.BaseToolbarConfig vmCoupunListToolbarConfigGetValue = null;
    java.lang.String vmCoupunPageTypeGetValue = null;
    Drawable androidxAppcompatContentResResourcesGetDrawableMboundView1ContextVmCoupunPageTypeCoupunHongbaoListIconNoHbIconNoCoupon = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> vmCoupunPageType = null;
    boolean vmCoupunPageTypeCoupunHongbaoList1 = false;
    cn.telleto.android.digitize.module.purchase.vm.UserVipViewModel vm = mVm;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd means full invalidation, a new model or a purchaseStatus change. With a null model,
      // the toolbar gets a null config.
      if ((dirtyFlags & 0xdL) != 0) {
        // read vm.purchaseStatus
        if (vm != null) {
          vmCoupunListToolbarConfig = (androidx.lifecycle.MutableLiveData) vm.getPurchaseStatus();
        }
        updateLiveDataRegistration(0, vmCoupunListToolbarConfig);


        if (vmCoupunListToolbarConfig != null) {
          vmCoupunListToolbarConfigGetValue = vmCoupunListToolbarConfig.getValue();
        }
      }
      // 0xe means full invalidation, a new model or a couponListName change. setVm sets 0x4, which
      // hits both this mask and the one above.
      if ((dirtyFlags & 0xeL) != 0) {
        // read vm.couponListName
        if (vm != null) {
          vmCoupunPageType = vm.getCouponListName();
        }
        updateLiveDataRegistration(1, vmCoupunPageType);


        if (vmCoupunPageType != null) {
          vmCoupunPageTypeGetValue = vmCoupunPageType.getValue();
        }
        // the red packet list shows its own empty image
        vmCoupunPageTypeCoupunHongbaoList1 = "coupon_hongbao_list".equals(vmCoupunPageTypeGetValue);
        if((dirtyFlags & 0xeL) != 0) {
          if(vmCoupunPageTypeCoupunHongbaoList1) {
                  dirtyFlags |= 0x20L;
          }
          else {
                  dirtyFlags |= 0x10L;
          }
        }

        // Calling equals on the literal means a null model, null LiveData or null value counts as
        // no match and yields icon_no_coupon. For example, "coupon_list" gives icon_no_coupon;
        // only "coupon_hongbao_list" gives icon_no_hb.
        androidxAppcompatContentResResourcesGetDrawableMboundView1ContextVmCoupunPageTypeCoupunHongbaoListIconNoHbIconNoCoupon = AppCompatResources.getDrawable(mboundView1.getContext(), ((vmCoupunPageTypeCoupunHongbaoList1) ? (R.drawable.icon_no_hb) : (R.drawable.icon_no_coupon)));
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.mboundView0.setConfig(vmCoupunListToolbarConfigGetValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // The drawable is applied only when the page type may have changed, since 0xe contains every
      // bit that feeds it.
      ImageViewBindingAdapter.setImageDrawable(this.mboundView1, androidxAppcompatContentResResourcesGetDrawableMboundView1ContextVmCoupunPageTypeCoupunHongbaoListIconNoHbIconNoCoupon);
    }
    // Runs the toolbar's pending bindings in this same pass, after its config is set.
    executeBindingsOn(mboundView0);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.purchaseStatus
      flag 1 (0x2L): vm.couponListName
      flag 2 (0x4L): vm
      flag 3 (0x8L): null
      flag 4 (0x10L): vm.couponListName.getValue() is not "coupon_hongbao_list"
      flag 5 (0x20L): vm.couponListName.getValue() is "coupon_hongbao_list"
    flag mapping end*/
}
