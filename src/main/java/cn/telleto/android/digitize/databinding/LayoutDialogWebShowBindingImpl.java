/*
 * Concrete binding for the web-show dialog: mapBindings fills five slots, the root LinearLayout
 * plus four id-bearing views, and the private constructor casts them into the superclass fields.
 * There are no includes, variables or observed fields. The single dirty bit only records that a
 * pass is pending, and executeBindings clears it.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class LayoutDialogWebShowBindingImpl extends LayoutDialogWebShowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 go to the views with ids. For example, fab_close lands in slot 4, which becomes
    // fabClose.
    sViewsWithIds.put(R.id.webview_content, 1);
    sViewsWithIds.put(R.id.tv_reload, 2);
    sViewsWithIds.put(R.id.sv_loading, 3);
    sViewsWithIds.put(R.id.fab_close, 4);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public LayoutDialogWebShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: slot 0 for the root plus the four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LayoutDialogWebShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass field order, so the slots are read from 4 down to 1.
    super(bindingComponent, root, 0
      , (FloatingActionButton) bindings[4]
      , (SpinKitView) bindings[3]
      , (TextView) bindings[2]
      , (FrameLayout) bindings[1]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root tag is cleared after mapping, once the reference is held.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 0, the full-rebind flag and the only flag in the mask.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so every change notification is ignored.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the mask is the whole pass, since no view values are bound.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
