/*
 * Concrete binding for fragment_home_main_v6_layout. It resolves all 25 view and include slots in
 * one mapBindings pass, links five included bindings under this one, and keeps a dirty-flag word
 * that records which include reported a change. Slots 0 to 3 are tagged containers (the root
 * CoordinatorLayout, CollapsingToolbarLayout, MaterialCardView and LinearLayout), slots 4 to 8 are
 * the included bindings hosted by slots 1, 2 and 3, and slots 9 to 24 are views found by id. No
 * variables are bound, so invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * do their own flag work and then repeat the call on each include in the fixed order logo, input,
 * index, suggest, banner. onFieldChange numbers its slots in a different order.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class FragmentHomeMainV6LayoutBindingImpl extends FragmentHomeMainV6LayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are 25 slots: 0 to 3 are tagged containers, 4 to 8 are include bindings, and 9 to
        // 24 are id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The logo-transition include sits inside slot 1, the CollapsingToolbarLayout, and its
        // binding lands in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"layout_home_logo_transition_bd"},
            new int[] {4},
            new int[] {R.layout.layout_home_logo_transition_bd});
        // The title-input include sits inside the MaterialCardView at slot 2 and is bound into
        // slot 5.
        sIncludes.setIncludes(2, 
            new String[] {"layout_home_title_input_bd"},
            new int[] {5},
            new int[] {R.layout.layout_home_title_input_bd});
        // Three includes share the LinearLayout at slot 3. The three arrays are parallel, so the
        // second entry, layout_home_suggest_bd, goes to slot 7 with
        // R.layout.layout_home_suggest_bd.
        sIncludes.setIncludes(3, 
            new String[] {"layout_reference_english_book_index_bd", "layout_home_suggest_bd", "layout_home_banner"},
            new int[] {6, 7, 8},
            new int[] {R.layout.layout_reference_english_book_index_bd,
                    R.layout.layout_home_suggest_bd,
                    R.layout.layout_home_banner});
        // Maps the id of each view reached by id to its slot. The constructor's casts depend on
        // these numbers, so a new id needs a new slot and a larger count than 25.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 9);
        sViewsWithIds.put(R.id.tool_bar, 10);
        sViewsWithIds.put(R.id.ic_home_menu, 11);
        sViewsWithIds.put(R.id.iv_home_menu_alert, 12);
        sViewsWithIds.put(R.id.ic_home_english_name_expanded, 13);
        sViewsWithIds.put(R.id.iv_detail, 14);
        sViewsWithIds.put(R.id.ic_home_notices, 15);
        sViewsWithIds.put(R.id.iv_home_notice_alert, 16);
        sViewsWithIds.put(R.id.iv_gift_promotion_container, 17);
        sViewsWithIds.put(R.id.fl_home_input_content, 18);
        sViewsWithIds.put(R.id.nsv_home_main_content, 19);
        sViewsWithIds.put(R.id.columns_item_title, 20);
        sViewsWithIds.put(R.id.compost_robot_list, 21);
        sViewsWithIds.put(R.id.ll_content, 22);
        sViewsWithIds.put(R.id.layout_probation, 23);
        sViewsWithIds.put(R.id.iv_home_float_container, 24);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * The containers at slots 2 and 3 host includes but have no public field. They are kept here
     * only so the constructor can clear their tags.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public FragmentHomeMainV6LayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 25 slots, which includes building the five include bindings
        // described by sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentHomeMainV6LayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 gives local field slots 0 to 4, one per include, as dispatched in onFieldChange.
        // Arguments follow the abstract constructor's order, so slot numbers jump: for example,
        // ctlToolbarLayout comes from slot 1 and includeHomeBanner from slot 8.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (androidx.compose.ui.platform.ComposeView) bindings[21]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (cn.telleto.android.digitize.databinding.LayoutHomeBannerBinding) bindings[8]
            , (cn.telleto.android.digitize.databinding.LayoutReferenceEnglishBookIndexBdBinding) bindings[6]
            , (cn.telleto.android.digitize.databinding.LayoutHomeTitleInputBdBinding) bindings[5]
            , (cn.telleto.android.digitize.databinding.LayoutHomeLogoTransitionBdBinding) bindings[4]
            , (cn.telleto.android.digitize.databinding.LayoutHomeSuggestBdBinding) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[22]
            , (cn.telleto.android.digitize.widgets.ObservableScrollView) bindings[19]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            );
        // ctlToolbarLayout was found through its layout tag, which is cleared here the same way as
        // for the three containers below.
        this.ctlToolbarLayout.setTag(null);
        // Each include is linked to this binding as its container.
        setContainedBinding(this.includeHomeBanner);
        setContainedBinding(this.includeHomeIndex);
        setContainedBinding(this.includeHomeInput);
        setContainedBinding(this.includeHomeLogo);
        setContainedBinding(this.includeHomeSuggest);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.card.MaterialCardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so bind can return it later.
        setRootTag(root);
        // Runs after every field is set because it calls each include. The all-ones initial flags,
        // already assigned by the field initializer, become 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 5 (0x20) is the whole-layout bit. Per-include bits are dropped because each
                // include is invalidated directly below.
                mDirtyFlags = 0x20L;
        }
        includeHomeLogo.invalidateAll();
        includeHomeInput.invalidateAll();
        includeHomeIndex.invalidateAll();
        includeHomeSuggest.invalidateAll();
        includeHomeBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked one by one, and the first that has pending work returns true.
        // For example, if the flags are 0 but the banner is dirty, the result is still true after
        // four false checks.
        if (includeHomeLogo.hasPendingBindings()) {
            return true;
        }
        if (includeHomeInput.hasPendingBindings()) {
            return true;
        }
        if (includeHomeIndex.hasPendingBindings()) {
            return true;
        }
        if (includeHomeSuggest.hasPendingBindings()) {
            return true;
        }
        if (includeHomeBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and never reads variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Every include receives the same owner; an include left out here would keep its previous
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        includeHomeLogo.setLifecycleOwner(lifecycleOwner);
        includeHomeInput.setLifecycleOwner(lifecycleOwner);
        includeHomeIndex.setLifecycleOwner(lifecycleOwner);
        includeHomeSuggest.setLifecycleOwner(lifecycleOwner);
        includeHomeBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot id casts object to its include type and sets bit 1<<id. For example, slot 3
        // (suggest) sets 0x8, and an unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHomeIndex((cn.telleto.android.digitize.databinding.LayoutReferenceEnglishBookIndexBdBinding) object, fieldId);
            case 1 :
                return onChangeIncludeHomeLogo((cn.telleto.android.digitize.databinding.LayoutHomeLogoTransitionBdBinding) object, fieldId);
            case 2 :
                return onChangeIncludeHomeInput((cn.telleto.android.digitize.databinding.LayoutHomeTitleInputBdBinding) object, fieldId);
            case 3 :
                return onChangeIncludeHomeSuggest((cn.telleto.android.digitize.databinding.LayoutHomeSuggestBdBinding) object, fieldId);
            case 4 :
                return onChangeIncludeHomeBanner((cn.telleto.android.digitize.databinding.LayoutHomeBannerBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for "all properties changed" in the handlers below
    private boolean onChangeIncludeHomeIndex(cn.telleto.android.digitize.databinding.LayoutReferenceEnglishBookIndexBdBinding IncludeHomeIndex, int fieldId) {
        // Only fieldId 0 marks the parent dirty. Any other fieldId returns false and leaves the
        // flags as they were.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHomeLogo(cn.telleto.android.digitize.databinding.LayoutHomeLogoTransitionBdBinding IncludeHomeLogo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2, for the logo include at slot 1.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHomeInput(cn.telleto.android.digitize.databinding.LayoutHomeTitleInputBdBinding IncludeHomeInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4, for the input include at slot 2.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHomeSuggest(cn.telleto.android.digitize.databinding.LayoutHomeSuggestBdBinding IncludeHomeSuggest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8, for the suggest include at slot 3.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHomeBanner(cn.telleto.android.digitize.databinding.LayoutHomeBannerBinding IncludeHomeBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10, for the banner include at slot 4. Together the five handlers use
                    // 0x1 to 0x10, which leaves 0x20 for invalidateAll.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before any include runs, so a change an include reports
            // during its own pass sets a new bit and stays pending.
            mDirtyFlags = 0;
        }
        // Includes run in the same order as in invalidateAll; each call runs that include's
        // pending work.
        executeBindingsOn(includeHomeLogo);
        executeBindingsOn(includeHomeInput);
        executeBindingsOn(includeHomeIndex);
        executeBindingsOn(includeHomeSuggest);
        executeBindingsOn(includeHomeBanner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeHomeIndex
        flag 1 (0x2L): includeHomeLogo
        flag 2 (0x4L): includeHomeInput
        flag 3 (0x8L): includeHomeSuggest
        flag 4 (0x10L): includeHomeBanner
        flag 5 (0x20L): null
    flag mapping end*/
}
