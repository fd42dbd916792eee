/*
 * Fills the photo editor binding's view fields and keeps one expression current: tvTextHint shows
 * the draw hint when vm.drawingMode holds true, and the touch hint otherwise. Pending work is kept
 * as bits in mDirtyFlags under synchronized(this). setVm sets 0x2, a change to the drawingMode
 * LiveData sets 0x1, and invalidateAll sets 0x4. executeBindings takes and clears these bits,
 * re-registers the LiveData as local field 0 and, when any of them was set, writes the hint text.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welderex.lib.welderex_lib_ocr_recognition.R;

public class ActivityPhotoEditorBindingImpl extends ActivityPhotoEditorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root and slot 1 is tvTextHint, which has no id entry here. The ids below fill
    // slots 2 to 17.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.photoEditorView, 2);
    sViewsWithIds.put(R.id.scan_loading, 3);
    sViewsWithIds.put(R.id.tv_fail_hint, 4);
    sViewsWithIds.put(R.id.previewView, 5);
    sViewsWithIds.put(R.id.cl_guide_lines, 6);
    sViewsWithIds.put(R.id.view, 7);
    sViewsWithIds.put(R.id.iv_back, 8);
    sViewsWithIds.put(R.id.ll_bottom_tools, 9);
    sViewsWithIds.put(R.id.btn_capture_photo, 10);
    sViewsWithIds.put(R.id.iv_take_picture, 11);
    sViewsWithIds.put(R.id.result_text, 12);
    sViewsWithIds.put(R.id.iv_preview, 13);
    sViewsWithIds.put(R.id.iv_flashlight, 14);
    sViewsWithIds.put(R.id.fl_tutorial, 15);
    sViewsWithIds.put(R.id.iv_tutorial, 16);
    sViewsWithIds.put(R.id.cl_tutorial_dialog, 17);
  }

  public ActivityPhotoEditorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 is the root, plus tvTextHint, plus the sixteen ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ActivityPhotoEditorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the single local field, the drawingMode LiveData registered as field 0 in
    // executeBindings; slot 0 is cast to the ConstraintLayout that becomes rootView.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (android.widget.FrameLayout) bindings[15]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.LinearLayout) bindings[9]
        , (com.welderex.lib.ocr.photoeditor.PhotoEditorView) bindings[2]
        , (androidx.camera.view.PreviewView) bindings[5]
        , (android.widget.TextView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.example.ocrlib.widget.ScanLoadingAnimatView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[7]
        );
    // Slots 0 and 1 are the two views not located through sViewsWithIds, and their tags are reset
    // to null once mapBindings has placed them.
    this.rootView.setTag(null);
    this.tvTextHint.setTag(null);
    setRootTag(root);
    // Sets 0x4 so that the first executeBindings computes the hint even if setVm is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs; 0x4 lies inside the 0x7 mask, so the next rebind recomputes the
      // text.
      mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 82 is the vm variable id, the same one setVm reports; any other id returns false and changes
    // nothing.
    if (82 == variableId) {
      setVm((com.welderex.lib.ocr.vm.PhotoEditViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.welderex.lib.ocr.vm.PhotoEditViewModel Vm) {
    // The model is stored first because executeBindings copies mVm into a local at the start of
    // each pass.
    this.mVm = Vm;
    synchronized(this) {
      // OR keeps any bits already pending from a LiveData change or invalidateAll.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(82);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the drawingMode LiveData registered in executeBindings.
        return onChangeVmDrawingMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmDrawingMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmDrawingMode,
      int fieldId) {
    // 0 is BR._all
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      // Returning true tells the base class that the binding is dirty, so it schedules a rebind.
      return true;
    }
    // Any other fieldId leaves the flags untouched and triggers no rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared under the lock, so a change that arrives during this pass
    // sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String vmDrawingModeTvTextHintAndroidStringOcrDrawHintVmDrawingModeTvTextHintAndroidStringOcrTouchHint = null;
    com.welderex.lib.ocr.vm.PhotoEditViewModel vm = mVm;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmDrawingMode = null;
    java.lang.Boolean vmDrawingModeGetValue = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxVmDrawingModeGetValue = false;

    if ((dirtyFlags & 0xfL) != 0) {



      // Any of drawingMode (0x1), vm (0x2) or full rebind (0x4) requires re-reading the LiveData.
      if ((dirtyFlags & 0x7L) != 0) {

        if (vm != null) {
          // read vm.drawingMode
          vmDrawingMode = vm.getDrawingMode();
        }
        // Runs even when vmDrawingMode is null, so a null vm drops the observer on the previous
        // LiveData; a non-null LiveData is observed and reports its changes to onFieldChange as
        // field 0.
        updateLiveDataRegistration(0, vmDrawingMode);


        if (vmDrawingMode != null) {
          // read vm.drawingMode.getValue()
          vmDrawingModeGetValue = vmDrawingMode.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.drawingMode.getValue())
        androidxDatabindingViewDataBindingSafeUnboxVmDrawingModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmDrawingModeGetValue);
        // safeUnbox turns a null Boolean into false, so a null vm or an unset LiveData shows the
        // touch hint; the branch bit is recorded only in the local copy.
        if((dirtyFlags & 0x7L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxVmDrawingModeGetValue) {
                dirtyFlags |= 0x10L;
          }
          else {
                dirtyFlags |= 0x8L;
          }
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.drawingMode.getValue()) ? @string/ocr_draw_hint : @string/ocr_touch_hint
        vmDrawingModeTvTextHintAndroidStringOcrDrawHintVmDrawingModeTvTextHintAndroidStringOcrTouchHint = androidxDatabindingViewDataBindingSafeUnboxVmDrawingModeGetValue ? tvTextHint.getResources().getString(R.string.ocr_draw_hint) : tvTextHint.getResources().getString(R.string.ocr_touch_hint);
      }
    }
    // Example: setVm on a model whose drawingMode holds true leaves flags 0x2, and 0x2 & 0x7 is
    // nonzero, so the value unboxes to true, 0x10 is set and ocr_draw_hint is written.
    if ((dirtyFlags & 0x7L) != 0) {

      // The binding adapter compares the new text with the current text and skips the update when
      // they are equal.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTextHint, vmDrawingModeTvTextHintAndroidStringOcrDrawHintVmDrawingModeTvTextHintAndroidStringOcrTouchHint);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.drawingMode
      flag 1 (0x2L): vm
      flag 2 (0x4L): null
      flag 3 (0x8L): vm.drawingMode is false, touch hint shown
      flag 4 (0x10L): vm.drawingMode is true, draw hint shown
    flag mapping end*/
}
