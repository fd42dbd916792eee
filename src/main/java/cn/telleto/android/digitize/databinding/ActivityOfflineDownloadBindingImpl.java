/*
 * Concrete binding for the offline download layout, with six slots: the root LinearLayout at 0,
 * the included toolbar binding at 1 and the id-bearing views at 2 to 5. It observes only the
 * included binding, as local field 0, and carries invalidation, pending checks, rebinds and the
 * lifecycle owner through to it. With no variables or expressions to bind, executeBindings just
 * clears the flags and flushes the include.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.telleto.android.digitize.R;

public class ActivityOfflineDownloadBindingImpl extends ActivityOfflineDownloadBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Size 6 equals the slot count handed to mapBindings; the include is found inside slot 0's
    // view and placed in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_bd"},
            new int[] {1},
            new int[] {cn.telleto.android.digitize.R.layout.layout_toolbar_bd});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_refresh_data, 2);
    sViewsWithIds.put(R.id.rv_offline_download, 3);
    sViewsWithIds.put(R.id.rl_loading_progress, 4);
    sViewsWithIds.put(R.id.loading_progress_bar, 5);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityOfflineDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityOfflineDownloadBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments put slots into parameter order, for example slot 5 becomes loadingProgressBar
    // and slot 3 becomes rvOfflineDownload; the single observed field is the include.
    super(bindingComponent, root, 1
        , (cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.github.ybq.android.spinkit.SpinKitView) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the include as a child binding, so its rebinds run as part of this binding's
    // rebinds.
    setContainedBinding(this.includeToolbarLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets this binding's own bit 0x2 and invalidates the include; requestRebind then
        // schedules executeBindings.
        mDirtyFlags = 0x2L;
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
    if (includeToolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeIncludeToolbarLayout((cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeToolbarLayout(cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding IncludeToolbarLayout, int fieldId) {
    // Field id 0 on the include sets bit 0x1 and returns true, which leads ViewDataBinding to
    // request a rebind; any other id is ignored.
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
    // The flags are cleared under the lock before the include runs, so a change that arrives
    // meanwhile sets a bit again and is not lost.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(includeToolbarLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
