/*
 * Concrete binding for the history-detail layout. It maps six view ids to array slots, lets
 * ViewDataBinding's mapBindings walk the inflated tree into that array, and passes the cast
 * entries to the parent constructor. The layout declares no variables, so the dirty flag is its
 * only state and a rebind pass just clears it.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welderex.lib.welderex_lib_ocr_recognition.R;

public class FragmentOcrImageHistoryDetailBindingImpl extends FragmentOcrImageHistoryDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is reserved for the root view, so the ids take slots 1 to 6 and the array below is
    // sized 7; the slot numbers must match the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.photoEditorView, 1);
    sViewsWithIds.put(R.id.points_text_view, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.toggle_switch, 4);
    sViewsWithIds.put(R.id.ll_bottom_tools, 5);
    sViewsWithIds.put(R.id.iv_switch_compare, 6);
  }

  /**
   * Any nonzero value means bindings are pending; the constructor replaces this -1 through
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public FragmentOcrImageHistoryDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentOcrImageHistoryDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (com.welderex.lib.ocr.widget.PointsHmsTextView) bindings[2]
        , (com.welderex.lib.ocr.widget.ToggleSwitchRoundedView) bindings[4]
        );
    // The tag used while mapping is cleared, then setRootTag stores this binding on the root so it
    // can be found from the view later.
    this.clDetailRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value matters only because it is nonzero: hasPendingBindings reports true until
        // executeBindings sets it back to 0.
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
    // Nothing is stored here, and every variable id is reported as accepted.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are registered, since the local field count
    // passed up is 0.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No view reads any state, so clearing the flag under the same lock as invalidateAll is the
      // whole pass.
      mDirtyFlags = 0;
    }
  }
}
