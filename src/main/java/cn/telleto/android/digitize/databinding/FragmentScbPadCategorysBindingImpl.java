/*
 * Binds the scb pad categories layout to a view model, a pager adapter and a click proxy. Each
 * setter and each LiveData change callback ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and refreshes only the views
 * whose inputs changed. The edit-mode LiveData drives the top bar's visibility and two label
 * texts, the title list drives the tab titles, and the adapter goes to the ViewPager2. A click on
 * mboundView3 opens the edit screen with an item type chosen from the selected tab, then posts
 * edit mode into the fragment's view model.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.collection.vm.CollectionEditViewModel;
import cn.telleto.android.digitize.module.pad.CollectionScbListPadFragment;

import com.google.android.material.tabs.TabLayout;

import kotlin.Pair;

public class FragmentScbPadCategorysBindingImpl extends FragmentScbPadCategorysBinding implements cn.telleto.android.digitize.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tab_scb_pad has an id but no binding expression, so it is listed here to be collected at
        // slot 5 of the bindings array, which the constructor hands to the superclass as the
        // TabLayout.
        sViewsWithIds.put(R.id.tab_scb_pad, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentScbPadCategorysBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 6 views (slots 0 to 5) from the root and passes them as one array
        // to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentScbPadCategorysBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local slots: slot 0 for the title list and slot 1 for
        // the edit-mode LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag of each mapped view is cleared once the view has been captured in a field.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rlScbTop.setTag(null);
        this.vpScbContent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback67 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 1);
        // Marks every binding dirty, so the first executeBindings fills in all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 5 (0x20). Every mask tested in executeBindings (0x26, 0x25, 0x20,
                // 0x28) contains 0x20, so this one bit forces every block to run. It replaces the
                // bits rather than ORing them in.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including the all-ones starting value, means a rebind is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids route as follows: 82 goes to setVm, 3 to setAdapter and 14 to setClick. Any other id
        // returns false, so the caller learns that the variable is not part of this layout.
        boolean variableSet = true;
        if (82 == variableId) {
            setVm((cn.telleto.android.digitize.module.collection.vm.CollectionEditViewModel) variable);
        }
        else if (3 == variableId) {
            setAdapter((cn.telleto.android.digitize.module.dictation.adapter.HomeLeftFragmentAdapter) variable);
        }
        else if (14 == variableId) {
            setClick((cn.telleto.android.digitize.module.pad.CollectionScbListPadFragment.ScbClickProxy) variable);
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
            // Bit 0x4 appears in both 0x26 and 0x25, so a new view model rereads both LiveData and
            // moves both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable cn.telleto.android.digitize.module.dictation.adapter.HomeLeftFragmentAdapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            // Bit 0x8 appears only in mask 0x28, so a new adapter only resets the pager's adapter.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable cn.telleto.android.digitize.module.pad.CollectionScbListPadFragment.ScbClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x10 appears in no mask in executeBindings. The proxy is read from mClick when
            // the click happens, so a new value takes effect without a rebind.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitleList((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeVmEditPage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitleList(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> VmTitleList, int fieldId) {
        // Only fieldId 0 counts. It sets bit 0x1, which is covered by mask 0x25, so only the tab
        // titles are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEditPage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmEditPage, int fieldId) {
        // Sets bit 0x2, which is covered by mask 0x26, so the top bar visibility and both label
        // texts are recomputed.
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
        // Copying and clearing the flags under the lock means a change that arrives during binding
        // sets new bits and causes another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfVmEditPageBooleanTrueMemoEditRstringFinishStringValueOfVmEditPageGetValueMyFavouriteJavaLangStringFalseMemoEditRstringMemoEdit = null;
        boolean vmEditPageGetValueNot = false;
        cn.telleto.android.digitize.module.collection.vm.CollectionEditViewModel vm = mVm;
        cn.telleto.android.digitize.module.dictation.adapter.HomeLeftFragmentAdapter adapter = mAdapter;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> vmTitleList = null;
        java.util.List<java.lang.String> vmTitleListGetValue = null;
        java.lang.String stringValueOfVmEditPageBooleanTrueMemoEditRstringMemoEditJavaLangStringFalseMyFavourite = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmEditPage = null;
        java.lang.Boolean vmEditPageGetValue = null;
        boolean vmEditPageGetValueUnboxed = false;

        // Mask 0x26 runs when the edit-mode LiveData changes (0x2), the view model changes (0x4)
        // or everything is invalidated (0x20).
        if ((dirtyFlags & 0x26L) != 0) {



                if (vm != null) {
                    // read vm.editPage
                    vmEditPage = vm.isEditMode();
                }
                // This is called even when vmEditPage is null, so the slot 1 observer is dropped
                // or moved to the new LiveData when the view model changes.
                updateLiveDataRegistration(1, vmEditPage);


                if (vmEditPage != null) {
                    // read vm.editPage.getValue()
                    vmEditPageGetValue = vmEditPage.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value shows the non-edit labels.
                vmEditPageGetValueUnboxed = ViewDataBinding.safeUnbox(vmEditPageGetValue);
            if((dirtyFlags & 0x26L) != 0) {
                if (vmEditPageGetValueUnboxed) {
                    dirtyFlags |= 0x280L;
                }
                else {
                    dirtyFlags |= 0x140L;
                }
            }


                // read vm.editPage.getValue() ? R.string.finish : R.string.memo_edit
                stringValueOfVmEditPageBooleanTrueMemoEditRstringFinishStringValueOfVmEditPageGetValueMyFavouriteJavaLangStringFalseMemoEditRstringMemoEdit = ((vmEditPageGetValueUnboxed) ? (mboundView3.getResources().getString(R.string.finish)) : (mboundView3.getResources().getString(R.string.memo_edit)));
                // read vm.editPage.getValue() ? R.string.memo_edit : R.string.my_favourite
                stringValueOfVmEditPageBooleanTrueMemoEditRstringMemoEditJavaLangStringFalseMyFavourite = ((vmEditPageGetValueUnboxed) ? (mboundView2.getResources().getString(R.string.memo_edit)) : (mboundView2.getResources().getString(R.string.my_favourite)));
                // read !(vm.editPage.getValue())
                vmEditPageGetValueNot = ViewDataBinding.safeUnbox(Boolean.valueOf(!vmEditPageGetValueUnboxed));
        }
        // Mask 0x25 covers a title list change, a view model change or a full invalidate. For
        // example, a new view model (0x4) runs both blocks, while a title change (0x1) runs only
        // this one.
        if ((dirtyFlags & 0x25L) != 0) {



                if (vm != null) {
                    // read vm.titleList
                    vmTitleList = vm.getTitleList();
                }
                // As with slot 1, slot 0 is re-registered each time so that it follows whichever
                // title LiveData the current view model returns.
                updateLiveDataRegistration(0, vmTitleList);


                if (vmTitleList != null) {
                    // read vm.titleList.getValue()
                    vmTitleListGetValue = vmTitleList.getValue();
                }
        }
        // Example: when edit mode is true, setSolidVisible gets false for rlScbTop, mboundView2
        // shows memo_edit and mboundView3 shows finish. When it is false or null, setSolidVisible
        // gets true and the labels are my_favourite and memo_edit.
        if ((dirtyFlags & 0x26L) != 0) {

            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.rlScbTop, vmEditPageGetValueNot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringValueOfVmEditPageBooleanTrueMemoEditRstringMemoEditJavaLangStringFalseMyFavourite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringValueOfVmEditPageBooleanTrueMemoEditRstringFinishStringValueOfVmEditPageGetValueMyFavouriteJavaLangStringFalseMemoEditRstringMemoEdit);
        }
        // The click listener never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView3.setOnClickListener(mCallback67);
        }
        // Mask 0x28 runs on an adapter change or a full invalidate.
        if ((dirtyFlags & 0x28L) != 0) {

            cn.telleto.android.digitize.base.binding.ViewPagerBindingAdapter.setAdapter(this.vpScbContent, adapter);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Passes the pager, the tab layout and the titles together. The titles are null when
            // there is no view model or no value.
            cn.telleto.android.digitize.base.binding.ViewPagerBindingAdapter.setTabTitles(this.vpScbContent, this.tabScbPad, vmTitleListGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        cn.telleto.android.digitize.module.pad.CollectionScbListPadFragment.ScbClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // A null proxy turns the click into a no-op.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {

            CollectionScbListPadFragment fragment = null;
            NavController findNavControllerFragment = null;
            View fragmentView = null;
            TabLayout fragmentTabScbPad = null;
            int boxInteger0 = 0;
            java.lang.Integer integerBoxInteger0Cn1dictcn1rstringExtra_item_typeInteger1055 = null;
            android.os.Bundle bundleOf = null;

            // the fragment that owns the click proxy
            fragment = click.getFragment();
            findNavControllerFragment = NavHostFragment.Companion.findNavController(fragment);
            fragmentView = fragment.getView();
            // If the fragment has no view, the tab layout stays null and the item type below falls
            // back to 5.
            if (fragmentView != null) {
                fragmentTabScbPad = (TabLayout) fragmentView.findViewById(R.id.tab_scb_pad);
            }
            // first tab selected: item type 1, otherwise item type 5
            if (fragmentTabScbPad != null && fragmentTabScbPad.getSelectedTabPosition() == 0) {
                boxInteger0 = 1;
            }
            else {
                boxInteger0 = 5;
            }
            integerBoxInteger0Cn1dictcn1rstringExtra_item_typeInteger1055 = boxInteger0;
            // bundleOf(Pair("extra_item_type", itemType))
            bundleOf = androidx.core.os.BundleKt.bundleOf(new Pair<>("extra_item_type", integerBoxInteger0Cn1dictcn1rstringExtra_item_typeInteger1055));

            // Navigation runs before edit mode is set. postValue delivers true to the main thread
            // later, so observers of isEditMode see it only after this handler returns.
            cn.telleto.android.digitize.base.ext.NavigationExtKt.navigateSafely(findNavControllerFragment, R.id.action_scbFragment_to_scbEditFragment, bundleOf, null);
            // fragment.viewModel.editPage.postValue(true)
            fragment.getViewModel().isEditMode().postValue(true);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.titleList
        flag 1 (0x2L): vm.editPage
        flag 2 (0x4L): vm
        flag 3 (0x8L): adapter
        flag 4 (0x10L): click
        flag 5 (0x20L): null
    flag mapping end*/
}
