/*
 * Pushes the toolbar config into the included toolbar binding and installs the
 * FragmentStateAdapter on the ViewPager2, guided by a four-bit dirty mask. Each setter ORs in its
 * bit, notifies observers and requests a rebind. executeBindings copies and clears the mask under
 * the lock, runs only the branches whose bits match, then always runs the toolbar's own bindings.
 * Invalidation, pending checks and the lifecycle owner are passed down to the toolbar so parent
 * and child stay in step.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.telleto.android.digitize.pojo.BaseToolbarConfig;

public class ActivityWriteGuidePagesBindingBindingImpl extends ActivityWriteGuidePagesBindingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: the root at 0, the pager at 1 through its tag, the included toolbar at 2, and
    // the FrameLayout at 3 by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0
        , new String[] {"layout_binding_toolbar_bd"}
        , new int[] {2}
        , new int[] {cn.telleto.android.digitize.R.layout.layout_binding_toolbar_bd});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(cn.telleto.android.digitize.R.id.fl_fulu_web_content, 3);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityWriteGuidePagesBindingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityWriteGuidePagesBindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[3]
        , (cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags used to find bound views are cleared once the views are captured.
    this.vpFuluContentWeb.setTag(null);
    // Registers the included toolbar as a child of this binding.
    setContainedBinding(this.includeToolbarLayout);;

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 falls inside both masks, 0xa and 0xc, so a full invalidation reapplies both the
        // config and the adapter.
        mDirtyFlags = 0x8L;
    }
    includeToolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the toolbar counts as pending here too.
    if (includeToolbarLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Ids 76 and 3 go to setToolbarConfig and setAdapter; other ids return false, and a value of
      // the wrong type fails the cast.
      if (76 == variableId) {
        setToolbarConfig((cn.telleto.android.digitize.pojo.BaseToolbarConfig) variable);
      }
      else if (3 == variableId) {
        setAdapter((androidx.viewpager2.adapter.FragmentStateAdapter) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setToolbarConfig(@Nullable BaseToolbarConfig ToolbarConfig) {
    this.mToolbarConfig = ToolbarConfig;
    synchronized(this) {
      // Bit 0x2 matches only mask 0xa, so only the config is reapplied: 0x2 & 0xa = 0x2, while 0x2
      // & 0xc = 0.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(76);
    super.requestRebind();
  }
  @Override
  public void setAdapter(@Nullable FragmentStateAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      // Bit 0x4 matches only mask 0xc, so just the adapter is reinstalled: 0x4 & 0xc = 0x4, while
      // 0x4 & 0xa = 0.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeIncludeToolbarLayout((cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeToolbarLayout(cn.telleto.android.digitize.databinding.LayoutBindingToolbarBdBinding IncludeToolbarLayout, int fieldId) {
    // A fieldId 0 change in the toolbar sets 0x1, which matches neither mask, so only the closing
    // child pass does work.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the child's LiveData observers on the same lifecycle as this binding.
    this.includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying then clearing under the lock means bits set during the pass wait for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Both fields are read once before the branches, so each branch uses the value current at the
    // time of the copy.
    cn.telleto.android.digitize.pojo.BaseToolbarConfig toolbarConfig = mToolbarConfig;
    androidx.viewpager2.adapter.FragmentStateAdapter adapter = mAdapter;

    if ((dirtyFlags & 0xaL) != 0) {

        this.includeToolbarLayout.setConfig(toolbarConfig);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // Goes through ViewPagerBindingAdapter rather than calling the pager directly, and a null
        // adapter is passed on as is.
        cn.telleto.android.digitize.base.binding.ViewPagerBindingAdapter.setAdapter(this.vpFuluContentWeb, adapter);
    }
    // Runs on every pass regardless of the mask, so the toolbar applies the config set just above
    // before this method returns.
    executeBindingsOn(includeToolbarLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeToolbarLayout
      flag 1 (0x2L): toolbarConfig
      flag 2 (0x4L): adapter
      flag 3 (0x8L): null
    flag mapping end*/
}
