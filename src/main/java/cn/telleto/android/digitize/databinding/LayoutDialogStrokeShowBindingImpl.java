/*
 * Concrete binding for the stroke-show dialog: it maps the inflated view tree into an array of
 * eleven slots, casts the slots into the superclass fields, and wires two included layouts in as
 * child bindings. sIncludes and sViewsWithIds tell mapBindings which slot each view lands in.
 * Change tracking is the mDirtyFlags bitmask: bit 0 marks the retry include, bit 1 the loading
 * include and bit 2 a full rebind. The layout binds no expressions, so executeBindings only clears
 * the mask and forwards to the children.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.telleto.android.digitize.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class LayoutDialogStrokeShowBindingImpl extends LayoutDialogStrokeShowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eleven slots: 0 is the root, 1 the RelativeLayout hosting the includes, 2 and 3 the included
    // bindings, and 4 to 10 the views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // View index 1 contains both includes, and their bindings go into slots 2 and 3 in the same
    // order as the layout names.
    sIncludes.setIncludes(1, 
        new String[] {"layout_loading_bd", "layout_retry_view_bd"},
        new int[] {2, 3},
        new int[] {R.layout.layout_loading_bd,
            R.layout.layout_retry_view_bd});
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot. For example, fab_close lands in slot 9, which the constructor passes
    // on as fabClose.
    sViewsWithIds.put(R.id.cv_stroke_content, 4);
    sViewsWithIds.put(R.id.ll_stroke_header, 5);
    sViewsWithIds.put(R.id.webview_content, 6);
    sViewsWithIds.put(R.id.ll_write_self, 7);
    sViewsWithIds.put(R.id.fab_left, 8);
    sViewsWithIds.put(R.id.fab_close, 9);
    sViewsWithIds.put(R.id.fab_right, 10);
  }
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final RelativeLayout mboundView1;

  public LayoutDialogStrokeShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and returns the Object[] that the private constructor reads. The
    // count 11 must match the size given to sIncludes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private LayoutDialogStrokeShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass parameters run cvStrokeContent, fabClose, fabLeft, fabRight, so the slots are
    // read as 4, 9, 8, 10 rather than in sequence. The count 2 matches cases 0 and 1 in
    // onFieldChange.
    super(bindingComponent, root, 2
      , (CardView) bindings[4]
      , (FloatingActionButton) bindings[9]
      , (FloatingActionButton) bindings[8]
      , (FloatingActionButton) bindings[10]
      , (LayoutLoadingBdBinding) bindings[2]
      , (LayoutRetryViewBdBinding) bindings[3]
      , (LinearLayout) bindings[5]
      , (LinearLayout) bindings[7]
      , (FrameLayout) bindings[6]
      );
    // Links each included binding to this one as its container, so their rebind requests route
    // through this binding.
    setContainedBinding(this.includeLoadingView);
    setContainedBinding(this.includeRetryView);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The tags were only needed by mapBindings to find these views, so they are cleared once the
    // references are held.
    this.mboundView0.setTag(null);
    this.mboundView1 = (RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Stores this binding on the root view, so a later lookup of the binding for that view returns
    // this instance.
    setRootTag(root);
    // Schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 2. The included bindings are invalidated separately just after this.
        mDirtyFlags = 0x4L;
    }
    includeLoadingView.invalidateAll();
    includeRetryView.invalidateAll();
    // Schedules executeBindings for a later frame instead of running it immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // A pending bit here or in either child counts. For example, after
        // onChangeIncludeRetryView sets 0x1L, this returns true until executeBindings clears the
        // mask.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includeLoadingView.hasPendingBindings()) {
        return true;
    }
    if (includeRetryView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The included bindings get the same owner, so their lifecycle-aware observation follows this
    // binding's owner.
    super.setLifecycleOwner(lifecycleOwner);
    includeLoadingView.setLifecycleOwner(lifecycleOwner);
    includeRetryView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the retry include and slot 1 the loading include; any other id returns false,
    // meaning no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeRetryView((LayoutRetryViewBdBinding) object, fieldId);
      case 1 :
        return onChangeIncludeLoadingView((LayoutLoadingBdBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeLoadingView(LayoutLoadingBdBinding IncludeLoadingView, int fieldId) {
    // 0 is the "all fields" id
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 1 marks the loading include as changed, and returning true asks for a rebind.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeRetryView(LayoutRetryViewBdBinding IncludeRetryView, int fieldId) {
    // 0 is the "all fields" id
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0 marks the retry include as changed, mirroring the loading case above.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The mask is cleared under the lock before the children run, so a flag set during their
      // execution survives for the next pass.
      mDirtyFlags = 0;
    }
    // Runs each included binding's pending work, the loading include before the retry include.
    executeBindingsOn(includeLoadingView);
    executeBindingsOn(includeRetryView);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeRetryView
      flag 1 (0x2L): includeLoadingView
      flag 2 (0x4L): null
    flag mapping end*/
}
