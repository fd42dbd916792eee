/*
 * Concrete binding for fragment_photo_recognize. Sixteen view ids map to array slots 1 to 16, and
 * ViewDataBinding fills the array from the inflated tree. The constructor then casts each slot
 * into the parent's fields and keeps slot 0, the outer LinearLayout, for itself. The vm variable
 * is accepted through setVariable or setVm and is only stored. Because executeBindings reads no
 * state, a rebind pass just clears the dirty flag.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welderex.lib.welderex_lib_ocr_recognition.R;

public class FragmentPhotoRecognizeBindingImpl extends FragmentPhotoRecognizeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers must agree with the casts below: for example cl_guide_lines goes to slot 8,
    // which the constructor reads as clGuideLines.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.rootView, 2);
    sViewsWithIds.put(R.id.photoEditorView, 3);
    sViewsWithIds.put(R.id.points_text_view, 4);
    sViewsWithIds.put(R.id.scan_loading, 5);
    sViewsWithIds.put(R.id.tv_fail_hint, 6);
    sViewsWithIds.put(R.id.texture_camera, 7);
    sViewsWithIds.put(R.id.cl_guide_lines, 8);
    sViewsWithIds.put(R.id.view, 9);
    sViewsWithIds.put(R.id.ll_bottom_tools, 10);
    sViewsWithIds.put(R.id.iv_take_picture, 11);
    sViewsWithIds.put(R.id.iv_switch_compare, 12);
    sViewsWithIds.put(R.id.result_text, 13);
    sViewsWithIds.put(R.id.iv_preview, 14);
    sViewsWithIds.put(R.id.iv_flashlight, 15);
    sViewsWithIds.put(R.id.iv_gallery, 16);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentPhotoRecognizeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seventeen slots: the root at 0 plus the 16 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private FragmentPhotoRecognizeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the parent's parameter order, not slot order, so clGuideLines comes
    // first although it sits in slot 8.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.ImageView) bindings[3]
        , (com.welderex.lib.ocr.widget.PointsHmsTextView) bindings[4]
        , (android.widget.TextView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.example.ocrlib.widget.ScanLoadingAnimatView) bindings[5]
        , (androidx.camera.view.PreviewView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[9]
        );
    // The outer root view is held here rather than in a public field, and its mapping tag is
    // cleared before setRootTag attaches this binding to it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only nonzero-ness is read: after construction this is 0x2, so hasPendingBindings is true
        // until executeBindings resets it to 0.
        mDirtyFlags = 0x2L;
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
    // 82 is the generated id of the "vm" variable
    if (82 == variableId) {
      // The cast throws ClassCastException for any non-null value that is not a
      // PhotoEditViewModel; null passes and clears the model.
      setVm((com.welderex.lib.ocr.vm.PhotoEditViewModel) variable);
    }
    else {
      // Tells the caller that this binding has no variable with that id.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.welderex.lib.ocr.vm.PhotoEditViewModel Vm) {
    // Stores the model without touching mDirtyFlags or requesting a rebind, so nothing in the
    // layout refreshes from this call.
    this.mVm = Vm;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because the local field count is 0, so no observable field is ever registered.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No expression reads mVm, so resetting the flag under the lock is all a rebind does.
      mDirtyFlags = 0;
    }
  }
}
