/*
 * Connects the search activity's views to PageCallbackV5ViewModel through a bitmask of dirty
 * flags. Setters and LiveData callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings later copies and clears the mask under the lock, then touches only the views
 * whose bits are set. The view model's Boolean LiveData drives setAnimVisible on the delete icon
 * and the search field and setAnimInVisible on an inner LinearLayout. The search field's font is
 * applied only after a full invalidation.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.dict.vm.PageCallbackV5ViewModel;

public class ActivityWordV5SearchBindingImpl extends ActivityWordV5SearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array; slots 4 to 6 are id-only views, while slots 0
    // to 3 are the tagged views whose tags the constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_search_toobar, 4);
    sViewsWithIds.put(R.id.iv_back_home, 5);
    sViewsWithIds.put(R.id.container, 6);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public ActivityWordV5SearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots cover indices 0 to 6, which the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityWordV5SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.EditText) bindings[2]
        );
    // Tags that marked bound views for lookup are cleared once the views are captured.
    this.ivInputDel.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.searchView.setTag(null);
    setRootTag(root);
    // Starts with every expression pending, so the first executeBindings sets both visibility and
    // font.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x8 alone reaches every branch, since both masks 0xb and 0x8
        // include it.
        mDirtyFlags = 0x8L;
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
      if (82 == variableId) {
        setVm((cn.telleto.android.digitize.module.dict.vm.PageCallbackV5ViewModel) variable);
      }
      else if (14 == variableId) {
        setClick((cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity.ClickProxy) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable PageCallbackV5ViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Bit 0x2 lies inside mask 0xb, so the next pass rereads the LiveData from the new view
      // model: 0x2 & 0xb = 0x2, which is nonzero.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(82);
    super.requestRebind();
  }
  @Override
  public void setClick(@Nullable cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity.ClickProxy Click) {
    // Only stores the proxy; no dirty bit or rebind follows, and executeBindings does not read
    // mClick.
    this.mClick = Click;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the LiveData registered in executeBindings; any other slot returns false.
    switch (localFieldId) {
        case 0 :
            return onChangeVmIndexToolbarState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmIndexToolbarState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIndexToolbarState, int fieldId) {
    // fieldId 0 means the value itself changed; bit 0x1 makes the next pass reread it, and
    // returning true asks for a rebind.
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means changes that arrive during the pass set fresh
      // bits for a later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIndexToolbarState = null;
    java.lang.Boolean vmIndexToolbarStateGetValue = false;
    boolean safeUnboxVmIndexToolbarStateGetValue = false;
    cn.telleto.android.digitize.module.dict.vm.PageCallbackV5ViewModel vm = mVm;

    if ((dirtyFlags & 0xbL) != 0) {

          // read vm.indexToolbarState
          vmIndexToolbarState = (vm != null) ? vm.getVisible() : null;
          // Registering slot 0 on each pass moves the observer to the current view model's
          // LiveData; a null vm gives null here and drops the old observer.
          updateLiveDataRegistration(0, vmIndexToolbarState);

          // read vm.indexToolbarState.getValue()
          vmIndexToolbarStateGetValue = (vmIndexToolbarState != null) ? vmIndexToolbarState.getValue() : null;

          // safeUnbox turns a null Boolean into false, so a missing vm or an unset LiveData drives
          // the views as false.
          safeUnboxVmIndexToolbarStateGetValue = safeUnbox(vmIndexToolbarStateGetValue);
    }
    // Same mask as above: a change to vm (0x2), to its LiveData (0x1) or a full invalidation (0x8)
    // reapplies all three visibility adapters.
    if ((dirtyFlags & 0xbL) != 0) {

      cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setAnimVisible(this.ivInputDel, safeUnboxVmIndexToolbarStateGetValue);
      cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setAnimInVisible(this.mboundView1, safeUnboxVmIndexToolbarStateGetValue);
      cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setAnimVisible(this.searchView, safeUnboxVmIndexToolbarStateGetValue);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // The font path is constant, so it is applied only when bit 0x8 is present, that is, after
      // invalidateAll.
      cn.telleto.android.digitize.base.binding.StringBindingAdapter.setFontName(this.searchView, "font/sw_gjxhdzd.ttf");
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.indexToolbarState
      flag 1 (0x2L): vm
      flag 3 (0x8L): null
    flag mapping end*/
}
