/*
 * Keeps the views of the word-page pad layout in step with a WordSearchViewModel and sends their
 * clicks to a WordPagePadFragment.ClickProxy. The vm's eight LiveData values are observed in
 * registration slots 0–7. Each change to them, and each setVm, setClick or invalidateAll call,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits and refreshes only the views whose inputs changed: visibility, arrow and star tints, the
 * star drawable and arrow clickability. Seven click listeners carry source ids 1–7 back into
 * _internalCallbackOnClick, which reads the current click proxy when the click happens.
 */
package cn.telleto.android.digitize.databinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.NavHostFragment;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.AnimateBindingAdapter;
import cn.telleto.android.digitize.generated.callback.OnClickListener;
import cn.telleto.android.digitize.module.base.BaseViewModel;
import cn.telleto.android.digitize.module.dict.adapter.WordPageAdapter;
import cn.telleto.android.digitize.module.dict.ui.NetSearchActivity;
import cn.telleto.android.digitize.module.dict.ui.WordPageFragment;
import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment;
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel;
import cn.telleto.android.digitize.pojo.DictWord;
import cn.telleto.android.digitize.utils.Event;

import java.util.HashMap;

/**
 * Besides binding, it is the listener behind every click callback it creates, so one switch on the
 * source id handles all seven buttons.
 */
public class FragmentWordpagePadBindingBindingImpl extends FragmentWordpagePadBindingBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that mapBindings finds by id, each paired with the slot of the bindings array it
     * fills. They take slots 11–15, above the tagged views in slots 0–10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new android.util.SparseIntArray();

        sViewsWithIds.put(R.id.base_activity_main_container, 11);

        sViewsWithIds.put(R.id.view_pager, 12);

        sViewsWithIds.put(R.id.ll_word_page_guide, 13);

        sViewsWithIds.put(R.id.probationViewStub, 14);

        sViewsWithIds.put(R.id.iv_base_guide, 15);

    }

    @NonNull

    private final android.widget.LinearLayout mboundView0;

    @NonNull

    private final android.widget.ImageView mboundView1;

    @NonNull

    private final android.widget.LinearLayout mboundView3;

    /**
     * One listener per clickable view. The number given to OnClickListener, not the field name, is
     * the source id seen in _internalCallbackOnClick: mCallback68 is id 1 and so on up to
     * mCallback74 as id 7.
     */
    @Nullable

    private final android.view.View.OnClickListener mCallback74;

    @Nullable

    private final android.view.View.OnClickListener mCallback70;

    @Nullable

    private final android.view.View.OnClickListener mCallback68;

    @Nullable

    private final android.view.View.OnClickListener mCallback71;

    @Nullable

    private final android.view.View.OnClickListener mCallback69;

    @Nullable

    private final android.view.View.OnClickListener mCallback72;

    @Nullable

    private final android.view.View.OnClickListener mCallback73;

    /**
     * Pending-change bits: 0x1–0x80 for LiveData slots 0–7, 0x100 for the vm, 0x400 for the click
     * proxy and 0x800 for a full rebind. Bits from 0x1000 up are only set on the local copy inside
     * executeBindings, to record which branch a value took. Every read and write of this field is
     * done under the instance lock.
     */
    private long mDirtyFlags = -1L;

    public FragmentWordpagePadBindingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // mapBindings walks root and fills a 16-element array: slots 0–10 with tagged views and
        // slots 11–15 with the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));

    }

    private FragmentWordpagePadBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,

                                                  Object[] bindings) {

        // 8 is the number of LiveData slots this binding can observe, matching the cases of
        // onFieldChange. The views are passed to the superclass fields by their slot index.
        super(bindingComponent, root, 8

                , (android.widget.FrameLayout) bindings[11]

                , (android.widget.FrameLayout) bindings[10]

                , (android.widget.ImageView) bindings[15]

                , (android.widget.ImageView) bindings[5]

                , (android.widget.ImageView) bindings[8]

                , (android.widget.LinearLayout) bindings[13]

                , (android.widget.ImageView) bindings[7]

                , (android.widget.ImageView) bindings[6]

                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[14])

                , (android.widget.ImageView) bindings[4]

                , (android.widget.LinearLayout) bindings[2]

                , (androidx.viewpager2.widget.ViewPager2) bindings[12]

                , (android.widget.ImageView) bindings[9]

        );

        // Drops the binding tags the layout put on these views, now that they are held in fields.
        this.flBaseGuideContent.setTag(null);

        this.ivNetView.setTag(null);

        this.ivWordShare.setTag(null);

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];

        this.mboundView0.setTag(null);

        this.mboundView1 = (android.widget.ImageView) bindings[1];

        this.mboundView1.setTag(null);

        this.mboundView3 = (android.widget.LinearLayout) bindings[3];

        this.mboundView3.setTag(null);

        this.nextWordView.setTag(null);

        this.preWordView.setTag(null);

        // Links the stub to this binding, so a binding inflated from the stub is tied to this one;
        // executeBindings runs that child binding at its end.
        this.probationViewStub.setContainingBinding(this);

        this.scbStateView.setTag(null);

        this.toolbarRightContainer.setTag(null);

        this.webSettingView.setTag(null);

        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);

        // listeners

        mCallback74 = new OnClickListener(this, 7);

        mCallback70 = new OnClickListener(this, 3);

        mCallback68 = new OnClickListener(this, 1);

        mCallback71 = new OnClickListener(this, 4);

        mCallback69 = new OnClickListener(this, 2);

        mCallback72 = new OnClickListener(this, 5);

        mCallback73 = new OnClickListener(this, 6);

        // Starts with a full pass pending, so the first executeBindings attaches the listeners and
        // reads every vm value.
        invalidateAll();

    }

    @Override

    public void invalidateAll() {

        synchronized (this) {

            // Assigning instead of OR-ing is enough, because 0x800 is part of every 0x9xx mask
            // that executeBindings tests, so all views refresh.
            mDirtyFlags = 0x800L;

        }

        requestRebind();

    }

    @Override

    public boolean hasPendingBindings() {

        synchronized (this) {

            // Any unprocessed bit counts as pending, even one for a value that no view depends on.
            if (mDirtyFlags != 0) {

                return true;

            }

        }

        return false;

    }

    @Override

    public boolean setVariable(int variableId, @Nullable Object variable) {

        // 82, 3 and 14 are the variable ids of vm, adapter and click in this layout. Any other id
        // returns false, so the caller knows this layout does not declare it.
        boolean variableSet = true;

        if (82 == variableId) {

            setVm((cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel) variable);

        } else if (3 == variableId) {

            setAdapter((androidx.viewpager2.adapter.FragmentStateAdapter) variable);

        } else if (14 == variableId) {

            setClick((cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment.ClickProxy) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    @Override

    public void setVm(@Nullable cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel Vm) {

        // Bit 0x100 is part of every LiveData mask, so the next pass re-reads all eight values
        // from the new vm and moves the registrations to it.
        this.mVm = Vm;

        synchronized (this) {

            mDirtyFlags |= 0x100L;

        }

        notifyPropertyChanged(82);

        super.requestRebind();

    }

    @Override

    public void setAdapter(@Nullable androidx.viewpager2.adapter.FragmentStateAdapter Adapter) {

        // The adapter is only stored: no dirty bit is set and no rebind is requested, so no view
        // in this binding reacts to a new adapter.
        this.mAdapter = Adapter;

    }

    @Override

    public void setClick(@Nullable cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment.ClickProxy Click) {

        // No view needs refreshing for a new proxy, because the click handler reads mClick when a
        // click happens; bit 0x400 only marks a pass as pending.
        this.mClick = Click;

        synchronized (this) {

            mDirtyFlags |= 0x400L;

        }

        notifyPropertyChanged(14);

        super.requestRebind();

    }

    @Override

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings.
        // Returning true tells the caller that a rebind is needed.
        switch (localFieldId) {

            case 0:

                return onChangeVmDataLoadStatus((androidx.lifecycle.MutableLiveData<Event<java.lang.Integer>>) object, fieldId);

            case 1:

                return onChangeVmLeftBtnState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);

            case 2:

                return onChangeVmScbStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);

            case 3:

                return onChangeVmInPageMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);

            case 4:

                return onChangeVmDetailPageStyle((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);

            case 5:

                return onChangeVmGuideStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);

            case 6:

                return onChangeVmRightBtnState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);

            case 7:

                return onChangeVmShowRightView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);

        }

        return false;

    }

    /**
     * Each handler below follows the same pattern. For fieldId 0, which is the whole-value change
     * a LiveData reports, it sets bit 1 << slot (0x1 here for slot 0) and returns true. Any other
     * field id is ignored.
     */
    private boolean onChangeVmDataLoadStatus(androidx.lifecycle.MutableLiveData<Event<java.lang.Integer>> VmDataLoadStatus, int fieldId) {

        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 0x1L;

            }

            return true;

        }

        return false;

    }

    private boolean onChangeVmLeftBtnState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLeftBtnState, int fieldId) {

        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 0x2L;

            }

            return true;

        }

        return false;

    }

    private boolean onChangeVmScbStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmScbStatus, int fieldId) {

        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 0x4L;

            }

            return true;

        }

        return false;

    }

    private boolean onChangeVmInPageMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmInPageMode, int fieldId) {

        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 0x8L;

            }

            return true;

        }

        return false;

    }

    /**
     * The page-count bit 0x10 is folded into the left-arrow, star and right-arrow masks, because
     * their tints are chosen in the page-count block.
     */
    private boolean onChangeVmDetailPageStyle(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmDetailPageStyle, int fieldId) {

        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 0x10L;

            }

            return true;

        }

        return false;

    }

    private boolean onChangeVmGuideStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmGuideStatus, int fieldId) {

        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 0x20L;

            }

            return true;

        }

        return false;

    }

    private boolean onChangeVmRightBtnState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmRightBtnState, int fieldId) {

        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 0x40L;

            }

            return true;

        }

        return false;

    }

    private boolean onChangeVmShowRightView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowRightView, int fieldId) {

        if (fieldId == 0) {

            synchronized (this) {

                mDirtyFlags |= 0x80L;

            }

            return true;

        }

        return false;

    }

    @Override

    public void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {

            // Copies and clears the bits under the lock, so a change that arrives while views are
            // being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        WordSearchViewModel vm = mVm;

        // These defaults stand when a block below is skipped. The views that use them are then
        // left untouched, because their own masks are clear as well.
        boolean vmDetailPageStyleIsOne = true;

        boolean vmDataLoadStatusContentNotThree = false;

        boolean vmLeftBtnStateGetValue = false;

        boolean vmScbStatusGetValue = false;

        Drawable scbStateViewDrawable = null;

        boolean vmInPageModeNot = false;

        boolean vmGuideStatusGetValue = false;

        boolean vmRightBtnStateGetValue = false;

        boolean vmShowRightViewGetValue = false;

        // 0x9ff covers the vm, full-rebind and all eight LiveData bits, so a pass caused by 0x400
        // alone skips every value read.
        if ((dirtyFlags & 0x9ffL) != 0) {

            if ((dirtyFlags & 0x901L) != 0) {

                LiveData<Event<Integer>> vmDataLoadStatus = vm != null ? vm.getDataLoadStatus() : null;

                updateLiveDataRegistration(0, vmDataLoadStatus);

                Event<Integer> vmDataLoadStatusGetValue = vmDataLoadStatus != null ? vmDataLoadStatus.getValue() : null;

                // Example: an event whose content is 3 gives false for mboundView3's
                // setSolidVisible call. A null vm or a null event unboxes to 0, and since 0 != 3
                // the result is true.
                vmDataLoadStatusContentNotThree = ViewDataBinding.safeUnbox(vmDataLoadStatusGetValue != null ? vmDataLoadStatusGetValue.getContent() : null) != 3;

            }

            if ((dirtyFlags & 0x912L) != 0) {

                // The left arrow follows getCollapsedFlag. Its result picks branch bit 0x200000
                // (true) or 0x100000 (false), which is later used to choose the arrow tint.
                LiveData<Boolean> vmLeftBtnState = vm != null ? vm.getCollapsedFlag() : null;

                updateLiveDataRegistration(1, vmLeftBtnState);

                vmLeftBtnStateGetValue = ViewDataBinding.safeUnbox(vmLeftBtnState != null ? vmLeftBtnState.getValue() : null);

                if ((dirtyFlags & 0x912L) != 0) {

                    if (vmLeftBtnStateGetValue) {

                        dirtyFlags |= 0x200000L;

                    } else {

                        dirtyFlags |= 0x100000L;

                    }

                }

            }

            if ((dirtyFlags & 0x914L) != 0) {

                // The star follows getDirtyFlag. Bits 0x80000/0x40000 record the branch only when
                // the drawable must change (0x904). Bits 0x2000000/0x1000000 record it for the
                // tint, which also reacts to the page-count bit 0x10.
                LiveData<Boolean> vmScbStatus = vm != null ? vm.getDirtyFlag() : null;

                updateLiveDataRegistration(2, vmScbStatus);

                vmScbStatusGetValue = ViewDataBinding.safeUnbox(vmScbStatus != null ? vmScbStatus.getValue() : null);

                if ((dirtyFlags & 0x904L) != 0) {

                    if (vmScbStatusGetValue) {

                        dirtyFlags |= 0x80000L;

                    } else {

                        dirtyFlags |= 0x40000L;

                    }

                }

                if ((dirtyFlags & 0x914L) != 0) {

                    if (vmScbStatusGetValue) {

                        dirtyFlags |= 0x2000000L;

                    } else {

                        dirtyFlags |= 0x1000000L;

                    }

                }

                // The drawable is loaded only under 0x904, so a page-count change alone recolours
                // the star without reloading its image.
                if ((dirtyFlags & 0x904L) != 0) {

                    Context context;

                    int drawableRes;

                    if (vmScbStatusGetValue) {

                        context = scbStateView.getContext();

                        drawableRes = R.drawable.ic_star_selected;

                    } else {

                        context = scbStateView.getContext();

                        drawableRes = R.drawable.ic_star_unselected;

                    }

                    scbStateViewDrawable = AppCompatResources.getDrawable(context, drawableRes);

                }

            }

            if ((dirtyFlags & 0x908L) != 0) {

                LiveData<Boolean> vmInPageMode = vm != null ? vm.getLoadedFlag() : null;

                updateLiveDataRegistration(3, vmInPageMode);

                // A null or false loaded flag gives true here; for example, null unboxes to false
                // and the negation makes it true.
                vmInPageModeNot = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(vmInPageMode != null ? vmInPageMode.getValue() : null));

            }

            if ((dirtyFlags & 0x920L) != 0) {

                LiveData<Boolean> vmGuideStatus = vm != null ? vm.getGuideStatus() : null;

                updateLiveDataRegistration(5, vmGuideStatus);

                vmGuideStatusGetValue = ViewDataBinding.safeUnbox(vmGuideStatus != null ? vmGuideStatus.getValue() : null);

            }

            if ((dirtyFlags & 0x950L) != 0) {

                // The right arrow follows getSelectingFlag and records its branch in 0x800000
                // (true) or 0x400000 (false).
                LiveData<Boolean> vmRightBtnState = vm != null ? vm.getSelectingFlag() : null;

                updateLiveDataRegistration(6, vmRightBtnState);

                vmRightBtnStateGetValue = ViewDataBinding.safeUnbox(vmRightBtnState != null ? vmRightBtnState.getValue() : null);

                if ((dirtyFlags & 0x950L) != 0) {

                    if (vmRightBtnStateGetValue) {

                        dirtyFlags |= 0x800000L;

                    } else {

                        dirtyFlags |= 0x400000L;

                    }

                }

            }

            if ((dirtyFlags & 0x980L) != 0) {

                LiveData<Boolean> vmShowRightView = vm != null ? vm.getShowRightView() : null;

                updateLiveDataRegistration(7, vmShowRightView);

                vmShowRightViewGetValue = ViewDataBinding.safeUnbox(vmShowRightView != null ? vmShowRightView.getValue() : null);

            }

        }

        int nextWordViewTint;

        int preWordViewTint;

        int scbStateViewMainColor;

        // Runs when the right arrow is enabled (0x800000), the left arrow is enabled (0x200000) or
        // the star is not collected (0x1000000). Page count is registered in slot 4 only when this
        // block runs. Each of those views gets font_color_main, and the others get 0.
        if ((dirtyFlags & 0x1a00000L) != 0) {

            LiveData<Integer> vmDetailPageStyle = vm != null ? vm.getPageCount() : null;

            updateLiveDataRegistration(4, vmDetailPageStyle);

            // A null page count unboxes to 0 and clears the flag; only a value of 1 keeps it true.
            if (ViewDataBinding.safeUnbox(vmDetailPageStyle != null ? vmDetailPageStyle.getValue() : null) != 1) {

                vmDetailPageStyleIsOne = false;

            }

            // These further branch bits depend on the page-count result, while the tints below are
            // picked from the arrow and star bits alone.
            if ((dirtyFlags & 0x800000L) != 0) {

                dirtyFlags |= vmDetailPageStyleIsOne ? 0x2000L : 0x1000L;

            }

            if ((dirtyFlags & 0x200000L) != 0) {

                dirtyFlags |= vmDetailPageStyleIsOne ? 0x8000L : 0x4000L;

            }

            if ((dirtyFlags & 0x1000000L) != 0) {

                dirtyFlags |= vmDetailPageStyleIsOne ? 0x20000L : 0x10000L;

            }

            nextWordViewTint = (dirtyFlags & 0x800000L) != 0

                    ? ViewDataBinding.getColorFromResource(nextWordView, R.color.font_color_main) : 0;

            preWordViewTint = (dirtyFlags & 0x200000L) != 0

                    ? ViewDataBinding.getColorFromResource(preWordView, R.color.font_color_main) : 0;

            scbStateViewMainColor = (dirtyFlags & 0x1000000L) != 0

                    ? ViewDataBinding.getColorFromResource(scbStateView, R.color.font_color_main) : 0;

        } else {

            // No arrow is enabled and the star is collected or its bits are unset, so no main
            // colour is resolved.
            scbStateViewMainColor = 0;

            nextWordViewTint = 0;

            preWordViewTint = 0;

        }

        // Worked example: a collapsed flag of true sets 0x200000, so the tint stays
        // font_color_main; false switches it to the disabled grey. When no left-arrow bit is set,
        // the tint call below is skipped.
        long preWordViewFlags = dirtyFlags & 0x912L;

        if (preWordViewFlags != 0) {

            if (!vmLeftBtnStateGetValue) {

                preWordViewTint = ViewDataBinding.getColorFromResource(preWordView,

                        R.color.english_font_color_title_theme_grey_icon_disable);

            }

        } else {

            preWordViewTint = 0;

        }

        // Same rule for the right arrow, driven by the selecting flag.
        long nextWordViewFlags = dirtyFlags & 0x950L;

        if (nextWordViewFlags != 0) {

            if (!vmRightBtnStateGetValue) {

                nextWordViewTint = ViewDataBinding.getColorFromResource(nextWordView,

                        R.color.english_font_color_title_theme_grey_icon_disable);

            }

        } else {

            nextWordViewTint = 0;

        }

        long scbStateViewFlags = dirtyFlags & 0x914L;

        // A collected star uses font_color_collect; otherwise it uses the main colour resolved
        // above. The 0 is never applied, because the tint call checks the same mask.
        int scbStateViewTint = scbStateViewFlags != 0

                ? vmScbStatusGetValue ? ViewDataBinding.getColorFromResource(scbStateView, R.color.font_color_collect) : scbStateViewMainColor : 0;

        if ((dirtyFlags & 0x920L) != 0) {

            // api target 1

            AnimateBindingAdapter.setSolidVisible(this.flBaseGuideContent, vmGuideStatusGetValue);

        }

        // Listeners are attached only on a full rebind. They never change, and each one reads the
        // current click proxy when it fires.
        if ((dirtyFlags & 0x800L) != 0) {

            // api target 1

            this.ivNetView.setOnClickListener(mCallback70);

            this.ivWordShare.setOnClickListener(mCallback73);

            this.mboundView1.setOnClickListener(mCallback68);

            this.scbStateView.setOnClickListener(mCallback69);

            this.webSettingView.setOnClickListener(mCallback74);

        }

        if ((dirtyFlags & 0x908L) != 0) {

            // api target 1

            AnimateBindingAdapter.setSolidVisible(this.mboundView1, vmInPageModeNot);

        }

        if ((dirtyFlags & 0x901L) != 0) {

            // api target 1

            AnimateBindingAdapter.setSolidVisible(this.mboundView3, vmDataLoadStatusContentNotThree);

        }

        // setImageTintList exists only from API 21, so older devices keep the untinted icon.
        if (nextWordViewFlags != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {

            this.nextWordView.setImageTintList(Converters.convertColorToColorStateList(nextWordViewTint));

        }

        // 0x940 leaves out the page-count bit because clickability depends only on the selecting
        // flag. setOnClick sets the listener and makes the arrow clickable only while that flag is
        // true.
        if ((dirtyFlags & 0x940L) != 0) {

            // api target 1

            ViewBindingAdapter.setOnClick(this.nextWordView, mCallback72, vmRightBtnStateGetValue);

        }

        if (preWordViewFlags != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {

            this.preWordView.setImageTintList(Converters.convertColorToColorStateList(preWordViewTint));

        }

        // Same for the left arrow, which is clickable only while the collapsed flag is true.
        if ((dirtyFlags & 0x902L) != 0) {

            // api target 1

            ViewBindingAdapter.setOnClick(this.preWordView, mCallback71, vmLeftBtnStateGetValue);

        }

        if ((dirtyFlags & 0x904L) != 0) {

            // api target 1

            ImageViewBindingAdapter.setImageDrawable(this.scbStateView, scbStateViewDrawable);

        }

        if (scbStateViewFlags != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {

            this.scbStateView.setImageTintList(Converters.convertColorToColorStateList(scbStateViewTint));

        }

        if ((dirtyFlags & 0x980L) != 0) {

            // api target 1

            AnimateBindingAdapter.setSolidVisible(this.toolbarRightContainer, vmShowRightViewGetValue);

        }

        // Once the probation stub has been inflated, its binding is brought up to date in this
        // same pass.
        if (probationViewStub.getBinding() != null) {

            executeBindingsOn(probationViewStub.getBinding());

        }

    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // localize variables for thread safety

        cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment.ClickProxy Click = this.mClick;


        // With a null proxy, every case does nothing.
        switch (sourceId) {

            case 1: {

                if (Click != null) {

                    WordPagePadFragment fragment = Click.getFragment();

                    WordPagePadFragment.Companion companion = WordPagePadFragment.Companion;

                    NavHostFragment.Companion navHostCompanion = NavHostFragment.Companion;

                    // Back button: pops the navigation back stack, and when there is nothing to
                    // pop it navigates to the home pad screen instead.
                    if (!navHostCompanion.findNavController(fragment).popBackStack()) {

                        navHostCompanion.findNavController(fragment)

                                .navigate(R.id.action_wordPagePadFragment_to_homeMainPadFragment);

                    }

                }

                break;

            }

            case 2: {

                if (Click != null) {

                    // Star button: asks the proxy to toggle the collection state.
                    Click.toggleCollection();

                }

                break;

            }

            case 3: {

                if (Click != null) {

                    WordPagePadFragment fragment = Click.getFragment();

                    // Net search: opens NetSearchActivity with the current word's text under
                    // extra_word. Nothing happens when the lookup returns null.
                    DictWord word = BaseViewModel.lookupWordWithFallback(fragment.getViewModel(), fragment.getCurrentUwid(), 0, 6);

                    if (word != null) {

                        Intent intent = new Intent(fragment.requireContext(), NetSearchActivity.class);

                        intent.putExtra("extra_word", word.getWord());

                        fragment.startActivity(intent);

                    }

                }

                break;

            }

            case 4: {

                if (Click != null) {

                    // Previous and next buttons pass a step of -1 or +1 to the proxy's pre/next
                    // function.
                    Click.getPreNextFunc().invoke(-1);

                }

                break;

            }

            case 5: {

                if (Click != null) {

                    Click.getPreNextFunc().invoke(1);

                }

                break;

            }

            case 6: {

                if (Click != null) {

                    WordPagePadFragment fragment = Click.getFragment();

                    // Share: looks up the page fragment for the current uwid in the adapter's map.
                    // A missing adapter, map or entry means no share view is shown.
                    WordPageAdapter wordPageAdapter = fragment.getAdapter();

                    if (wordPageAdapter != null) {

                        HashMap fragments = wordPageAdapter.getFragmentsByUwid();

                        if (fragments != null) {

                            WordPageFragment pageFragment = (WordPageFragment) fragments.get(fragment.getCurrentUwid());

                            if (pageFragment != null) {

                                pageFragment.showPageShareView();

                            }

                        }

                    }

                }

                break;

            }

            case 7: {

                if (Click != null) {

                    // Settings button: delegates to the proxy.
                    Click.showWordShowSetting();

                }

                break;

            }

            default:

                break;

        }

    }

}
