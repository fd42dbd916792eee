/*
 * Binds a toolbar layout's views to a single toolbar configuration object, whose plain properties
 * and observable holders drive texts, colors, icons, click listeners, visibility and a circular
 * progress bar. Replacing the config, or a change in any observed holder, sets a bit in one shared
 * dirty mask and asks for a rebind. executeBindings later takes and clears that mask under a lock,
 * reads only the config members whose bits are set, re-attaches observers to the current holders
 * and pushes the values to the views. Bits 0–11 stand for the individual holders, bit 12 for the
 * config itself and bit 13 for a full refresh, so replacing the config refreshes everything
 * derived from it.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The progress bar at slot 11 is kept here as a private field instead of being handed to the
 * superclass constructor like the other views.
 */
public class LayoutBindingToolbarBdBindingImpl extends LayoutBindingToolbarBdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression are found by id and put into slots 12, 13
        // and 14 of the array that mapBindings builds. Slots 0–11 hold the views that carry
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.wordMenuViewStub, 12);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.toolbar_mask, 13);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.guideline3, 14);
    }
    // views
    @NonNull
    private final cn.telleto.android.digitize.widgets.CircleProgressBar mboundView11;

    public LayoutBindingToolbarBdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array of 15 views indexed by
        // slot. The slot numbers it uses must match the casts in the private constructor, or a
        // view lands in the wrong field or the cast fails.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutBindingToolbarBdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of observable local field slots, ids 0–11, which must agree with
        // the ids used in onFieldChange and in the registration calls in executeBindings.
        super(bindingComponent, root, 12
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[12])
            );
        // After the views have been located, their tags are reset to null so the layout's binding
        // markers no longer sit on them.
        this.ivBack.setTag(null);
        this.ivToolbarRight1.setTag(null);
        this.ivToolbarRight2.setTag(null);
        this.ivToolbarRight3.setTag(null);
        this.llToolbarRightContent.setTag(null);
        this.mboundView11 = (cn.telleto.android.digitize.widgets.CircleProgressBar) bindings[11];
        this.mboundView11.setTag(null);
        this.toolBar.setTag(null);
        this.tvToolbarLeft1.setTag(null);
        this.tvToolbarRight1.setTag(null);
        this.tvToolbarRight2.setTag(null);
        this.tvToolbarRight3.setTag(null);
        this.tvToolbarTitle.setTag(null);
        // Linking the stub proxy to this binding lets a binding inflated later from the stub be
        // executed at the end of this binding's own pass.
        this.wordMenuViewStub.setContainingBinding(this);

        // Tagging the root associates it with this binding, so later lookups on the same root view
        // find this instance.
        setRootTag(root);
        // Marks bit 13 and schedules the first pass, so every view gets its initial value even
        // before a config is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced rather than combined, because every block in
                // executeBindings tests bit 13. For example 0x2000 & 0x3001 is nonzero, so this
                // single bit makes all blocks run, including the font block that tests only this
                // bit.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. A binding inflated from the view stub is not
            // consulted here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the variable id for the config. Any other id leaves the binding unchanged and
        // returns false, telling the caller the variable does not belong to this layout.
        if (16 == variableId) {
            // The cast throws ClassCastException when the value for id 16 is of another type; a
            // null value is accepted and clears the config.
            setConfig((cn.telleto.android.digitize.pojo.BaseToolbarConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConfig(@Nullable cn.telleto.android.digitize.pojo.BaseToolbarConfig Config) {
        // The field is written before the bit is set, so the next pass reads the new config. The
        // OR keeps any holder bits that were already pending.
        this.mConfig = Config;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Listeners on this binding hear that property 16 changed, and requestRebind then
        // schedules executeBindings to apply the new config.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings. Each slot n sets bit 1 << n, for example slot 7 (title) sets 0x80.
        // Returning true asks for a rebind; an unknown slot returns false and nothing changes.
        switch (localFieldId) {
            case 0 :
                return onChangeConfigDrawableBtnThree((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeConfigProgress((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeConfigDrawableBtnThreeClick((androidx.lifecycle.MutableLiveData<android.view.View.OnClickListener>) object, fieldId);
            case 3 :
                return onChangeConfigDrawableBtnOneVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeConfigDrawableBtnTwo((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onChangeConfigDrawableBtnOneClick((androidx.lifecycle.MutableLiveData<android.view.View.OnClickListener>) object, fieldId);
            case 6 :
                return onChangeConfigDrawableBtnTwoClick((androidx.lifecycle.MutableLiveData<android.view.View.OnClickListener>) object, fieldId);
            case 7 :
                return onChangeConfigTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeConfigDrawableBtnThreeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeConfigDrawableBtnTwoVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeConfigRightBtnContentVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeConfigDrawableBtnOne((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConfigDrawableBtnThree(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> ConfigDrawableBtnThree, int fieldId) {
        // Only a change reported with field id 0 marks the bit; any other field id leaves the mask
        // unchanged and returns false, so no rebind follows. Each of the handlers below follows
        // the same pattern, differing only in its bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigProgress(androidx.lifecycle.MutableLiveData<java.lang.Float> ConfigProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigDrawableBtnThreeClick(androidx.lifecycle.MutableLiveData<android.view.View.OnClickListener> ConfigDrawableBtnThreeClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigDrawableBtnOneVisible(androidx.databinding.ObservableBoolean ConfigDrawableBtnOneVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigDrawableBtnTwo(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> ConfigDrawableBtnTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigDrawableBtnOneClick(androidx.lifecycle.MutableLiveData<android.view.View.OnClickListener> ConfigDrawableBtnOneClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigDrawableBtnTwoClick(androidx.lifecycle.MutableLiveData<android.view.View.OnClickListener> ConfigDrawableBtnTwoClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigTitle(androidx.databinding.ObservableField<java.lang.String> ConfigTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigDrawableBtnThreeVisible(androidx.databinding.ObservableBoolean ConfigDrawableBtnThreeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigDrawableBtnTwoVisible(androidx.databinding.ObservableBoolean ConfigDrawableBtnTwoVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigRightBtnContentVisible(androidx.databinding.ObservableBoolean ConfigRightBtnContentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigDrawableBtnOne(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> ConfigDrawableBtnOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared in one locked step. A change that arrives while the views
        // are being updated sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the config or a holder is null: no text
        // or listener, color 0, hidden buttons and progress 0.
        java.lang.String configTitleGet = null;
        android.view.View.OnClickListener configBackClickListener = null;
        java.lang.String configTextBtnOne = null;
        float javaLangFloatConfigProgress0 = 0.0f;
        boolean configDrawableBtnThreeVisibleGet = false;
        int configIvBackTintColor = 0;
        int configTextColor = 0;
        boolean configDrawableBtnTwoVisibleGet = false;
        android.view.View.OnClickListener configDrawableBtnOneClickGetValue = null;
        android.graphics.drawable.Drawable configDrawableBtnThreeGetValue = null;
        android.view.View.OnClickListener configTextBtnOneClick = null;
        int configTextBtnOneNullViewGONEViewVISIBLE = 0;
        java.lang.String configTextBtnTwo = null;
        android.view.View.OnClickListener configDrawableBtnTwoClickGetValue = null;
        android.graphics.drawable.Drawable configDrawableBtnOneGetValue = null;
        boolean configRightBtnContentVisibleGet = false;
        boolean javaLangFloatConfigProgress0GreaterThanOrEqual = false;
        android.graphics.drawable.Drawable configDrawableBtnTwoGetValue = null;
        int configTextBtnTwoNullViewGONEViewVISIBLE = 0;
        int configProgressViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener configDrawableBtnThreeClickGetValue = null;
        android.view.View.OnClickListener configTextBtnTwoClick = null;
        int configLayoutColor = 0;
        boolean configDrawableBtnOneVisibleGet = false;
        boolean configTextBtnTwoNull = false;
        boolean configTextBtnOneNull = false;

        // The config is read once, so a setConfig call arriving during this pass cannot mix values
        // from two configs.
        cn.telleto.android.digitize.pojo.BaseToolbarConfig config = mConfig;
        androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> configDrawableBtnThree = null;
        androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> configDrawableBtnTwo = null;
        androidx.lifecycle.MutableLiveData<android.view.View.OnClickListener> configDrawableBtnThreeClick = null;
        androidx.lifecycle.MutableLiveData<android.view.View.OnClickListener> configDrawableBtnOneClick = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> configProgress = null;
        androidx.databinding.ObservableBoolean configDrawableBtnThreeVisible = null;
        androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> configDrawableBtnOne = null;
        androidx.lifecycle.MutableLiveData<android.view.View.OnClickListener> configDrawableBtnTwoClick = null;
        androidx.databinding.ObservableBoolean configRightBtnContentVisible = null;
        androidx.databinding.ObservableField<java.lang.String> configTitle = null;
        androidx.databinding.ObservableBoolean configDrawableBtnOneVisible = null;
        androidx.databinding.ObservableBoolean configDrawableBtnTwoVisible = null;

        // 0x3fff covers bits 0–13, that is, every holder plus the config and full-refresh bits.
        if ((dirtyFlags & 0x3fffL) != 0) {

            // The plain getters are read only when the config is replaced or everything is
            // refreshed. Changing such a value inside the same config object shows up only after
            // setConfig or invalidateAll.
            if ((dirtyFlags & 0x3000L) != 0) {
                if (config != null) {
                    configBackClickListener = config.getBackClickListener();
                    configTextBtnOne = config.getTextBtnOne();
                    configIvBackTintColor = config.getIvBackTintColor();
                    configTextColor = config.getTextColor();
                    configLayoutColor = config.getLayoutColor();
                    configTextBtnTwo = config.getTextBtnTwo();
                    configTextBtnOneClick = config.getTextBtnOneClick();
                    configTextBtnTwoClick = config.getTextBtnTwoClick();
                }

                // Only null hides a text button. An empty string still leaves it VISIBLE, because
                // nothing here tests the length.
                configTextBtnOneNull = configTextBtnOne == null;
                configTextBtnTwoNull = configTextBtnTwo == null;
                if ((dirtyFlags & 0x3000L) != 0) {
                    if (configTextBtnOneNull) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x3000L) != 0) {
                    if (configTextBtnTwoNull) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }

                // text buttons are hidden when they have no text
                configTextBtnOneNullViewGONEViewVISIBLE = configTextBtnOneNull ? View.GONE : View.VISIBLE;
                configTextBtnTwoNullViewGONEViewVISIBLE = configTextBtnTwoNull ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x3001L) != 0) {
                if (config != null) {
                    configDrawableBtnThree = config.getDrawableBtnThree();
                }
                // Registering with the holder just read moves this slot's observer from the
                // previous holder to the current one; with a null holder the slot simply stops
                // observing. The value is read after registration, so the view shows the current
                // content.
                updateLiveDataRegistration(0, configDrawableBtnThree);

                if (configDrawableBtnThree != null) {
                    configDrawableBtnThreeGetValue = configDrawableBtnThree.getValue();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                if (config != null) {
                    configProgress = config.getProgress();
                }
                updateLiveDataRegistration(1, configProgress);

                // safeUnbox turns a missing holder or a null value into 0.0f. So progress -1f
                // gives GONE, while null gives 0f and a VISIBLE bar at zero.
                javaLangFloatConfigProgress0 = androidx.databinding.ViewDataBinding.safeUnbox(configProgress != null ? configProgress.getValue() : null);
                javaLangFloatConfigProgress0GreaterThanOrEqual = javaLangFloatConfigProgress0 >= 0.0f;
                if ((dirtyFlags & 0x3002L) != 0) {
                    if (javaLangFloatConfigProgress0GreaterThanOrEqual) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // a negative progress hides the progress bar
                configProgressViewVISIBLEViewGONE = javaLangFloatConfigProgress0GreaterThanOrEqual ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                if (config != null) {
                    configDrawableBtnThreeClick = config.getDrawableBtnThreeClick();
                }
                updateLiveDataRegistration(2, configDrawableBtnThreeClick);

                if (configDrawableBtnThreeClick != null) {
                    configDrawableBtnThreeClickGetValue = configDrawableBtnThreeClick.getValue();
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                if (config != null) {
                    configDrawableBtnOneVisible = config.getDrawableBtnOneVisible();
                }
                // Observable booleans and fields use updateRegistration, whereas the live data
                // holders use updateLiveDataRegistration. The slot number must still match the
                // case in onFieldChange.
                updateRegistration(3, configDrawableBtnOneVisible);

                if (configDrawableBtnOneVisible != null) {
                    configDrawableBtnOneVisibleGet = configDrawableBtnOneVisible.get();
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                if (config != null) {
                    configDrawableBtnTwo = config.getDrawableBtnTwo();
                }
                updateLiveDataRegistration(4, configDrawableBtnTwo);

                if (configDrawableBtnTwo != null) {
                    configDrawableBtnTwoGetValue = configDrawableBtnTwo.getValue();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                if (config != null) {
                    configDrawableBtnOneClick = config.getDrawableBtnOneClick();
                }
                updateLiveDataRegistration(5, configDrawableBtnOneClick);

                if (configDrawableBtnOneClick != null) {
                    configDrawableBtnOneClickGetValue = configDrawableBtnOneClick.getValue();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                if (config != null) {
                    configDrawableBtnTwoClick = config.getDrawableBtnTwoClick();
                }
                updateLiveDataRegistration(6, configDrawableBtnTwoClick);

                if (configDrawableBtnTwoClick != null) {
                    configDrawableBtnTwoClickGetValue = configDrawableBtnTwoClick.getValue();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                if (config != null) {
                    configTitle = config.getTitle();
                }
                updateRegistration(7, configTitle);

                if (configTitle != null) {
                    configTitleGet = configTitle.get();
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                if (config != null) {
                    configDrawableBtnThreeVisible = config.getDrawableBtnThreeVisible();
                }
                updateRegistration(8, configDrawableBtnThreeVisible);

                if (configDrawableBtnThreeVisible != null) {
                    configDrawableBtnThreeVisibleGet = configDrawableBtnThreeVisible.get();
                }
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                if (config != null) {
                    configDrawableBtnTwoVisible = config.getDrawableBtnTwoVisible();
                }
                updateRegistration(9, configDrawableBtnTwoVisible);

                if (configDrawableBtnTwoVisible != null) {
                    configDrawableBtnTwoVisibleGet = configDrawableBtnTwoVisible.get();
                }
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                if (config != null) {
                    configRightBtnContentVisible = config.getRightBtnContentVisible();
                }
                updateRegistration(10, configRightBtnContentVisible);

                if (configRightBtnContentVisible != null) {
                    configRightBtnContentVisibleGet = configRightBtnContentVisible.get();
                }
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                if (config != null) {
                    configDrawableBtnOne = config.getDrawableBtnOne();
                }
                updateLiveDataRegistration(11, configDrawableBtnOne);

                if (configDrawableBtnOne != null) {
                    configDrawableBtnOneGetValue = configDrawableBtnOne.getValue();
                }
            }
        }
        // One text color goes to all five text views. The layout color is wrapped in a color
        // drawable for the toolbar background, so with no config the default 0 gives a transparent
        // background.
        if ((dirtyFlags & 0x3000L) != 0) {

            this.ivBack.setOnClickListener(configBackClickListener);
            cn.telleto.android.digitize.base.binding.ImageViewBindingAdapter.setTintColor(this.ivBack, configIvBackTintColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolBar, androidx.databinding.adapters.Converters.convertColorToDrawable(configLayoutColor));
            this.tvToolbarLeft1.setTextColor(configTextColor);
            this.tvToolbarRight1.setOnClickListener(configTextBtnOneClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvToolbarRight1, configTextBtnOne);
            this.tvToolbarRight1.setTextColor(configTextColor);
            this.tvToolbarRight1.setVisibility(configTextBtnOneNullViewGONEViewVISIBLE);
            this.tvToolbarRight2.setOnClickListener(configTextBtnTwoClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvToolbarRight2, configTextBtnTwo);
            this.tvToolbarRight2.setTextColor(configTextColor);
            this.tvToolbarRight2.setVisibility(configTextBtnTwoNullViewGONEViewVISIBLE);
            this.tvToolbarRight3.setTextColor(configTextColor);
            this.tvToolbarTitle.setTextColor(configTextColor);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            // Button three's visibility goes through setAnimVisible, while buttons one and two and
            // the right-side container use setSolidVisible.
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setAnimVisible(this.ivToolbarRight3, configDrawableBtnThreeVisibleGet);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivToolbarRight3, configDrawableBtnThreeGetValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            this.ivToolbarRight3.setOnClickListener(configDrawableBtnThreeClickGetValue);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.llToolbarRightContent, configRightBtnContentVisibleGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivToolbarRight2, configDrawableBtnTwoGetValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            this.ivToolbarRight2.setOnClickListener(configDrawableBtnTwoClickGetValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.ivToolbarRight2, configDrawableBtnTwoVisibleGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            // Value and visibility are applied together whenever progress or the config changes,
            // so a hidden bar still receives the latest value.
            cn.telleto.android.digitize.base.binding.CircleProgressBinding.setCircleProgress(this.mboundView11, javaLangFloatConfigProgress0);
            this.mboundView11.setVisibility(configProgressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivToolbarRight1, configDrawableBtnOneGetValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            this.ivToolbarRight1.setOnClickListener(configDrawableBtnOneClickGetValue);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.ivToolbarRight1, configDrawableBtnOneVisibleGet);
        }
        // The title font path is constant, so it is applied only on a full refresh. setConfig
        // alone sets bit 12 and does not reapply it.
        if ((dirtyFlags & 0x2000L) != 0) {

            cn.telleto.android.digitize.base.binding.StringBindingAdapter.setFontName(this.tvToolbarTitle, "font/sw_gjxhdzd.ttf");
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            // The title string is passed to text2Html rather than set as plain text, and it is
            // reapplied on title changes, config changes and full refreshes.
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.tvToolbarTitle, configTitleGet);
        }
        // A binding inflated from the view stub is executed after this binding's views are
        // updated. Nothing happens while the stub has not been inflated.
        if (this.wordMenuViewStub.getBinding() != null) {
            executeBindingsOn(this.wordMenuViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): config.drawableBtnThree
        flag 1 (0x2L): config.progress
        flag 2 (0x4L): config.drawableBtnThreeClick
        flag 3 (0x8L): config.drawableBtnOneVisible
        flag 4 (0x10L): config.drawableBtnTwo
        flag 5 (0x20L): config.drawableBtnOneClick
        flag 6 (0x40L): config.drawableBtnTwoClick
        flag 7 (0x80L): config.title
        flag 8 (0x100L): config.drawableBtnThreeVisible
        flag 9 (0x200L): config.drawableBtnTwoVisible
        flag 10 (0x400L): config.rightBtnContentVisible
        flag 11 (0x800L): config.drawableBtnOne
        flag 12 (0x1000L): config
        flag 13 (0x2000L): null
        flag 14 (0x4000L): config.progress>=0f?View.VISIBLE:View.GONE
        flag 15 (0x8000L): config.progress>=0f?View.VISIBLE:View.GONE
        flag 16 (0x10000L): config.textBtnTwo == null?View.GONE:View.VISIBLE
        flag 17 (0x20000L): config.textBtnTwo == null?View.GONE:View.VISIBLE
        flag 18 (0x40000L): config.textBtnOne == null?View.GONE:View.VISIBLE
        flag 19 (0x80000L): config.textBtnOne == null?View.GONE:View.VISIBLE
    flag mapping end*/
}
