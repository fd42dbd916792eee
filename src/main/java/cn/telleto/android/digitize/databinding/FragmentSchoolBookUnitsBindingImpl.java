/*
 * Concrete binding for the book-units screen that pushes the view model's unit list, the adapter
 * and the toolbar config into the views. Setters and field-change callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears the flags under the
 * lock, then applies only the parts whose bits are set. Local field slot 0 is the unit-list
 * LiveData taken from the view model, and slot 1 is the included toolbar binding. The toolbar
 * binding is invalidated, given the lifecycle owner and executed along with this one.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter;
import cn.telleto.android.digitize.module.memorize.vm.SchoolUnitListViewModel;
import cn.telleto.android.digitize.pojo.BaseToolbarConfig;
import cn.telleto.android.digitize.pojo.StudyBookEntity;

import com.google.android.material.button.MaterialButton;

import java.util.List;

public class FragmentSchoolBookUnitsBindingImpl extends FragmentSchoolBookUnitsBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: root 0, unit list 1, included toolbar 2, start button 3; the include entry
    // places the toolbar layout under the root (index 0) and stores its binding in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"layout_binding_toolbar_bd"},
            new int[] {2},
            new int[] {R.layout.layout_binding_toolbar_bd});
    sViewsWithIds = new SparseIntArray();
    // Only the start button needs an id lookup; the list is found by its binding tag and the
    // toolbar through the include table.
    sViewsWithIds.put(R.id.btn_units_start, 3);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentSchoolBookUnitsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentSchoolBookUnitsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 is the number of observed local fields, matching the two cases handled in onFieldChange.
    super(bindingComponent, root, 2
      , (MaterialButton) bindings[3]
      , (RecyclerView) bindings[1]
      , (LayoutBindingToolbarBdBinding) bindings[2]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rvBookUnits.setTag(null);
    // Makes this binding the parent of the toolbar binding, so the toolbar's rebinds are
    // coordinated through this one.
    setContainedBinding(this.toolBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is the invalidate-all bit, and it appears in every mask in executeBindings (0x29,
        // 0x30, 0x24), so a full invalidate reapplies every part.
        mDirtyFlags = 0x20L;
    }
    // The toolbar's own state is not covered by this binding's flags, so it is invalidated
    // separately.
    toolBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (toolBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 76, 82 and 3 are the same property ids that the setters pass to notifyPropertyChanged; any
    // other id returns false so the caller knows it was not handled here.
    if (76 == variableId) {
      setToolbarConfig((BaseToolbarConfig) variable);
    }
    else if (82 == variableId) {
      setVm((SchoolUnitListViewModel) variable);
    }
    else if (3 == variableId) {
      setAdapter((RecyclerView.Adapter) variable);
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
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(76);
    super.requestRebind();
  }
  @Override
  public void setVm(@Nullable SchoolUnitListViewModel Vm) {
    // Bit 0x8 makes executeBindings call getBookUnitsLiveData again and move the slot-0
    // observation to the new view model's list.
    this.mVm = Vm;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(82);
    super.requestRebind();
  }
  @Override
  public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the toolbar binding can observe its LiveData under the same
    // lifecycle.
    toolBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is registered in executeBindings through updateLiveDataRegistration(0, ...).
        return onChangeVmUnitDataList((MutableLiveData<List<StudyBookEntity>>) object, fieldId);
      case 1 :
        return onChangeToolBar((LayoutBindingToolbarBdBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmUnitDataList(MutableLiveData<List<StudyBookEntity>> VmUnitDataList, int fieldId) {
    // Only fieldId 0 is acted on; it sets 0x1 so the next pass re-reads the list value, and any
    // other field id returns false without marking anything.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToolBar(LayoutBindingToolbarBdBinding ToolBar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Copying and zeroing the flags inside the lock means changes that arrive during the rest of
    // this method set fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    BaseToolbarConfig toolbarConfig = mToolbarConfig;
    SchoolUnitListViewModel vm = mVm;
    RecyclerView.Adapter adapter = mAdapter;
    List<StudyBookEntity> vmUnitDataListGetValue = null;
    LiveData<List<StudyBookEntity>> vmUnitDataList = null;

    // 0x29 is 0x20 | 0x08 | 0x01: full invalidate, new vm or new list value. For example, setVm
    // alone leaves 0x8: 0x8 & 0x29 is 0x8, so the list is fetched again, while 0x8 & 0x30 is 0, so
    // the adapter is left alone.
    if ((dirtyFlags & 0x29L) != 0) {
        if (vm != null) {
          vmUnitDataList = vm.getBookUnitsLiveData();
        }
        // Runs even when vmUnitDataList is null, which drops the observation of a previous view
        // model's list.
        updateLiveDataRegistration(0, vmUnitDataList);

        if (vmUnitDataList != null) {
          vmUnitDataListGetValue = vmUnitDataList.getValue();
        }
    }
    // 0x30 means invalidate all or a new adapter; the adapter is applied before refreshList, so a
    // new adapter receives the current list in the same pass.
    if ((dirtyFlags & 0x30L) != 0) {
        RecyclerViewBindingAdapter.setAdapter(this.rvBookUnits, adapter);
    }
    if ((dirtyFlags & 0x29L) != 0) {
        RecyclerViewBindingAdapter.refreshList(this.rvBookUnits, vmUnitDataListGetValue);
    }
    // 0x24 means invalidate all or a new toolbar config.
    if ((dirtyFlags & 0x24L) != 0) {
        this.toolBar.setConfig(toolbarConfig);
    }
    // Runs the toolbar's pending bindings now, so the included views update in the same pass as
    // this layout.
    executeBindingsOn(toolBar);
  }
  /* dirty flag bits:
      0x1L: vm.bookUnitsLiveData
      0x2L: toolBar
      0x4L: toolbarConfig
      0x8L: vm
      0x10L: adapter
      0x20L: invalidate all
  */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
