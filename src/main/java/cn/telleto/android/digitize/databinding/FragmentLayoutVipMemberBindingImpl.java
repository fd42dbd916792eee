/*
 * Implements the VIP member binding by wiring view-model LiveData values into visibility, text and
 * colour on the layout's views, and by forwarding work to the included tab binding. The
 * constructor maps the view tree into a 25-slot array and calls invalidateAll. Later, setVm or an
 * observed LiveData change sets bits in mDirtyFlags and schedules a rebind. executeBindings then
 * takes and clears those bits under the object lock. It reads only the model properties whose bits
 * are set, re-registers their LiveData observers and updates only the matching views. Bit 0x200
 * marks a full refresh, 0x80 a new view model, and bits 0x1 to 0x40 the seven observed local field
 * slots.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.BR;

import com.welderex.policy.ui.AppMemberServicePolicyView;

public class FragmentLayoutVipMemberBindingImpl extends FragmentLayoutVipMemberBinding  {

    /**
     * This describes the single included layout: the view at binding index 2 contains the
     * layout_purchasable_items_tab include, whose binding is stored at index 7.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 25 is the total number of binding slots and must equal the count passed to mapBindings
        // in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(2, 
            new String[] {"layout_purchasable_items_tab"},
            new int[] {7},
            new int[] {cn.telleto.android.digitize.R.layout.layout_purchasable_items_tab});
        // This maps view ids to binding-array slots 8 to 24 for views that have an id but no
        // binding expression; they are found by id rather than by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_user_icon, 8);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_user_icon, 9);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_user_info, 10);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_user_mobile, 11);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_vip_logo, 12);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_user_vip_info, 13);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_user_vip_deadline, 14);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_member_title, 15);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_select_pay_type, 16);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_select_pay_type, 17);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_select_pay_type, 18);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_pay_type_arrow, 19);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.content_member_service_policy, 20);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_purchase_promotion_container, 21);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_purchase_commit, 22);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_copyright_title, 23);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_member_server_privacy, 24);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // pending changes, one bit per local field and variable
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's tree and fills the array: slot 0 is the root, slots 1 to 6 hold
     * tagged views, slot 7 holds the included binding and slots 8 to 24 hold the id views listed
     * above.
     */
    public FragmentLayoutVipMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentLayoutVipMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed local fields, matching cases 0 to 6 in onFieldChange.
        // The array indices here must stay in step with the slot assignments in the static block
        // and the layout tags.
        super(bindingComponent, root, 7
            , (android.widget.RelativeLayout) bindings[4]
            , (AppMemberServicePolicyView) bindings[20]
            , (cn.telleto.android.digitize.databinding.LayoutPurchasableItemsTabBinding) bindings[7]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // This clears the tag that was used to find each bound view while mapping, leaving the
        // view's tag free for other code.
        this.contentLimitTimePrompt.setTag(null);
        // Registering the included binding lets its lifecycle and pending-binding state be driven
        // through this binding.
        setContainedBinding(this.includePurchaseableTab);
        this.llMemberRight.setTag(null);
        this.llPayContent.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rlAccountInfo.setTag(null);
        this.tvBroadcast.setTag(null);
        this.tvLimitTimePrompt.setTag(null);
        // The root tag lets the binding for this root be looked up later.
        setRootTag(root);
        // This marks everything dirty so the first binding pass reads every model property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets only the full-refresh bit; every condition in executeBindings includes
                // 0x200, so all branches run on the next pass.
                mDirtyFlags = 0x200L;
        }
        // The included binding is invalidated too, so the next executeBindingsOn call refreshes it
        // as well.
        includePurchaseableTab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding also reports pending work when only the included tab has unapplied changes.
        if (includePurchaseableTab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 82 routes to setVm and id 3 to setAdapter, with a cast; an object of the
        // wrong type throws ClassCastException.
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.purchase.vm.UserVipViewModel) variable);
        }
        else if (3 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            // Returning false tells generic callers that this layout does not declare the given
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.telleto.android.digitize.module.purchase.vm.UserVipViewModel Vm) {
        // The field is written before the dirty bit is set, so a rebind triggered by the flag
        // reads the new model.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x80 is part of every per-property mask (0x281, 0x282 and so on), so a new model
            // makes each property branch re-read and re-register its LiveData.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(82);
        // requestRebind schedules executeBindings for a later frame and does not run it now, so
        // several setters in a row cost one pass.
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        // This only stores the reference; it sets no dirty bit and requests no rebind.
        this.mAdapter = Adapter;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included binding observe its own LiveData; LiveData
        // registration only delivers updates while a lifecycle owner is set.
        includePurchaseableTab.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; each
        // slot sets its own dirty bit, for example slot 3 sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowMemberRight((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmShowAccountView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeIncludePurchaseableTab((cn.telleto.android.digitize.databinding.LayoutPurchasableItemsTabBinding) object, fieldId);
            case 3 :
                return onChangeVmPriceInfoData((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>) object, fieldId);
            case 4 :
                return onChangeVmLimitTimePurchaseCouponName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmTabPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeVmLimitTimePurchaseInfo((androidx.lifecycle.MutableLiveData<com.welderex.framework.repo.network.pojo.GenCouponBean>) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is requested.
        return false;
    }
    private boolean onChangeVmShowMemberRight(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowMemberRight, int fieldId) {
        // Only the whole-object notification BR._all is acted on; a LiveData value change arrives
        // this way, so any new value sets bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the binding is dirty, and it then schedules a
            // rebind.
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowAccountView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowAccountView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludePurchaseableTab(cn.telleto.android.digitize.databinding.LayoutPurchasableItemsTabBinding IncludePurchaseableTab, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPriceInfoData(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo> VmPriceInfoData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLimitTimePurchaseCouponName(androidx.lifecycle.MutableLiveData<java.lang.String> VmLimitTimePurchaseCouponName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTabPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmTabPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLimitTimePurchaseInfo(androidx.lifecycle.MutableLiveData<com.welderex.framework.repo.network.pojo.GenCouponBean> VmLimitTimePurchaseInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and reset inside the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every branch in this pass uses the same model
        // even if setVm runs concurrently.
        cn.telleto.android.digitize.module.purchase.vm.UserVipViewModel vm = mVm;
        // These defaults stay in place for branches that do not run; the apply section below only
        // uses each value when its own mask matched, so stale defaults never reach a view.
        int vmShowMemberRightViewVISIBLEViewGONE = 0;
        int vmShowAccountViewViewVISIBLEViewGONE = 0;
        java.lang.String vmPriceInfoDataGetValueBroadcastText = null;
        java.lang.String vmPriceInfoDataGetValueBroadcastColor = null;
        java.lang.String vmLimitTimePurchaseCouponNameGetValue = null;
        java.lang.Integer vmTabPositionGetValue = null;
        int vmLimitTimePurchaseInfoNullViewVISIBLEViewGONE = 0;

        // 0x2fb combines the full-refresh bit, the model bit and local bits 0x1, 0x2, 0x8, 0x10,
        // 0x20 and 0x40; if none is set, no model values are read.
        if ((dirtyFlags & 0x2fbL) != 0) {


            // This branch runs for a full refresh, a new model or a showMemberRight change. For
            // example, if showMemberRight posts true, slot 0 sets 0x1, this branch reads true, and
            // llMemberRight becomes VISIBLE.
            if ((dirtyFlags & 0x281L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowMemberRight = null;
                    if (vm != null) {
                        // read vm.showMemberRight
                        vmShowMemberRight = vm.getShowMemberRight();
                    }
                    // Re-registering on each pass moves the observer to the current model's
                    // LiveData; passing null removes the observer for slot 0.
                    updateLiveDataRegistration(0, vmShowMemberRight);


                    java.lang.Boolean vmShowMemberRightGetValue = null;
                    if (vmShowMemberRight != null) {
                        // read vm.showMemberRight.getValue()
                        vmShowMemberRightGetValue = vmShowMemberRight.getValue();
                    }

                    // safeUnbox turns a null Boolean into false, so a missing model, a missing
                    // LiveData or an unset value all end as View.GONE.
                    boolean vmShowMemberRightGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(vmShowMemberRightGetValue);
                if((dirtyFlags & 0x281L) != 0) {
                    if(vmShowMemberRightGetValueInt) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read vm.showMemberRight.getValue() ? View.VISIBLE : View.GONE
                    vmShowMemberRightViewVISIBLEViewGONE = ((vmShowMemberRightGetValueInt) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // This mirrors the showMemberRight branch for showAccountView on slot 1 and bit 0x2,
            // and it drives rlAccountInfo.
            if ((dirtyFlags & 0x282L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowAccountView = null;
                    if (vm != null) {
                        // read vm.showAccountView
                        vmShowAccountView = vm.getShowAccountView();
                    }
                    // Slot 1 tracks showAccountView; a change to it sets bit 0x2 through
                    // onChangeVmShowAccountView.
                    updateLiveDataRegistration(1, vmShowAccountView);


                    java.lang.Boolean vmShowAccountViewGetValue = null;
                    if (vmShowAccountView != null) {
                        // read vm.showAccountView.getValue()
                        vmShowAccountViewGetValue = vmShowAccountView.getValue();
                    }

                    // A null value unboxes to false, so the account area is hidden until the
                    // LiveData holds true.
                    boolean vmShowAccountViewGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(vmShowAccountViewGetValue);
                if((dirtyFlags & 0x282L) != 0) {
                    if(vmShowAccountViewGetValueInt) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read vm.showAccountView.getValue() ? View.VISIBLE : View.GONE
                    vmShowAccountViewViewVISIBLEViewGONE = ((vmShowAccountViewGetValueInt) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // This branch runs for slot 3 changes (bit 0x8) and extracts both broadcast fields
            // from the same price-info value.
            if ((dirtyFlags & 0x288L) != 0) {
                    androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo> vmPriceInfoData = null;
                    if (vm != null) {
                        // read vm.priceInfoData
                        vmPriceInfoData = vm.getPriceInfoData();
                    }
                    // Slot 3 observes priceInfoData, so a new price-info object posted to it
                    // refreshes the broadcast text and colour.
                    updateLiveDataRegistration(3, vmPriceInfoData);


                    cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo vmPriceInfoDataGetValue = null;
                    if (vmPriceInfoData != null) {
                        // read vm.priceInfoData.getValue()
                        vmPriceInfoDataGetValue = vmPriceInfoData.getValue();
                    }


                    // When the LiveData holds no value, both strings stay null and are still
                    // passed to the adapters below.
                    if (vmPriceInfoDataGetValue != null) {
                        // read vm.priceInfoData.getValue().broadcastText
                        vmPriceInfoDataGetValueBroadcastText = vmPriceInfoDataGetValue.getBroadcastText();
                        // read vm.priceInfoData.getValue().broadcastColor
                        vmPriceInfoDataGetValueBroadcastColor = vmPriceInfoDataGetValue.getBroadcastColor();
                    }
            }
            // This branch handles slot 4 (bit 0x10); the coupon name string, null included, is
            // applied to tvLimitTimePrompt.
            if ((dirtyFlags & 0x290L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> vmLimitTimePurchaseCouponName = null;
                    if (vm != null) {
                        // read vm.limitTimePurchaseCouponName
                        vmLimitTimePurchaseCouponName = vm.getLimitTimePurchaseCouponName();
                    }
                    updateLiveDataRegistration(4, vmLimitTimePurchaseCouponName);


                    if (vmLimitTimePurchaseCouponName != null) {
                        // read vm.limitTimePurchaseCouponName.getValue()
                        vmLimitTimePurchaseCouponNameGetValue = vmLimitTimePurchaseCouponName.getValue();
                    }
            }
            // This branch handles slot 5 (bit 0x20); the tab position stays a boxed Integer and
            // may be null when the LiveData is unset.
            if ((dirtyFlags & 0x2a0L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> vmTabPosition = null;
                    if (vm != null) {
                        // read vm.tabPosition
                        vmTabPosition = vm.getTabPosition();
                    }
                    updateLiveDataRegistration(5, vmTabPosition);


                    if (vmTabPosition != null) {
                        // read vm.tabPosition.getValue()
                        vmTabPositionGetValue = vmTabPosition.getValue();
                    }
            }
            // This branch handles slot 6 (bit 0x40); only whether a coupon value is present
            // matters, not its contents.
            if ((dirtyFlags & 0x2c0L) != 0) {
                    androidx.lifecycle.MutableLiveData<com.welderex.framework.repo.network.pojo.GenCouponBean> vmLimitTimePurchaseInfo = null;
                    if (vm != null) {
                        // read vm.limitTimePurchaseInfo
                        vmLimitTimePurchaseInfo = vm.getLimitTimePurchaseInfo();
                    }
                    // Observing limitTimePurchaseInfo on slot 6 means posting null hides the
                    // limit-time prompt, and posting any object shows it.
                    updateLiveDataRegistration(6, vmLimitTimePurchaseInfo);


                    com.welderex.framework.repo.network.pojo.GenCouponBean vmLimitTimePurchaseInfoGetValue = null;
                    if (vmLimitTimePurchaseInfo != null) {
                        // read vm.limitTimePurchaseInfo.getValue()
                        vmLimitTimePurchaseInfoGetValue = vmLimitTimePurchaseInfo.getValue();
                    }


                    // read (vm.limitTimePurchaseInfo.getValue()) != (null)
                    boolean vmLimitTimePurchaseInfoNotNull = (vmLimitTimePurchaseInfoGetValue) != (null);
                if((dirtyFlags & 0x2c0L) != 0) {
                    if(vmLimitTimePurchaseInfoNotNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read (vm.limitTimePurchaseInfo.getValue()) != (null) ? View.VISIBLE : View.GONE
                    vmLimitTimePurchaseInfoNullViewVISIBLEViewGONE = ((vmLimitTimePurchaseInfoNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Each view is touched only when its own mask matched, so an unchanged property leaves its
        // view alone.
        if ((dirtyFlags & 0x2c0L) != 0) {
            this.contentLimitTimePrompt.setVisibility(vmLimitTimePurchaseInfoNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            // The value is forwarded to the included binding's variable; the tab binding applies
            // it in its own pass, run by executeBindingsOn below.
            this.includePurchaseableTab.setActPos(vmTabPositionGetValue);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.llMemberRight.setVisibility(vmShowMemberRightViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            this.rlAccountInfo.setVisibility(vmShowAccountViewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            // Colour is applied before the HTML text, and both are applied with the same
            // price-info snapshot.
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Color(this.tvBroadcast, vmPriceInfoDataGetValueBroadcastColor);
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.tvBroadcast, vmPriceInfoDataGetValueBroadcastText);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            // The standard text adapter is used here; it accepts a null string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLimitTimePrompt, vmLimitTimePurchaseCouponNameGetValue);
        }
        // This runs the included tab binding's pending work in the same pass, after setActPos has
        // updated its variable.
        executeBindingsOn(includePurchaseableTab);
    }
}
