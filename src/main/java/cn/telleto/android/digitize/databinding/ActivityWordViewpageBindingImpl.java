/*
 * Binds the word viewpage layout, whose only dynamic parts are the included toolbar binding and
 * the optional stub binding. mapBindings fills six slots, and the constructor wraps slot 5 in a
 * ViewStubProxy and registers both children with this binding. Invalidation, pending checks and
 * the lifecycle owner are pushed down to the toolbar. executeBindings has no expressions of its
 * own: it clears the dirty mask and runs the children's bindings.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityWordViewpageBindingImpl extends ActivityWordViewpageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots: the include sits at slot 1 inside the root at slot 0, and ids map the other views
    // to slots 2 to 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0
        , new String[] {"layout_toolbar_bd"}
        , new int[] {1}
        , new int[] {cn.telleto.android.digitize.R.layout.layout_toolbar_bd});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(cn.telleto.android.digitize.R.id.view_pager, 2);
    sViewsWithIds.put(cn.telleto.android.digitize.R.id.ll_word_page_guide, 3);
    sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_click_inquiry, 4);
    sViewsWithIds.put(cn.telleto.android.digitize.R.id.probationViewStub, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityWordViewpageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityWordViewpageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
        , (androidx.viewpager2.widget.ViewPager2) bindings[2]
        );
    // The root is captured here because no public field holds it; its lookup tag is then cleared.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the included toolbar binding as a child of this one.
    setContainedBinding(this.includeToolbarLayout);;
    // Gives the stub proxy this binding as its parent, so a binding created when the stub inflates
    // is tied to it.
    this.probationViewStub.setContainingBinding(this);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full invalidation; the child needs its own invalidateAll because its flags
        // are kept separately.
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
    // Pending work in the toolbar counts as pending here too, so callers waiting on this binding
    // also wait for the child.
    if (includeToolbarLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports true for every id.
    return true;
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
    // fieldId 0 sets bit 0x1 and asks for a rebind, and executeBindings then runs the child's
    // bindings.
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
    // Passes the owner down so LiveData observed by the toolbar binding follows the same
    // lifecycle.
    this.includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The mask is cleared without being read, since both child passes below run whatever bits
      // were set.
      mDirtyFlags = 0;
    }
      executeBindingsOn(includeToolbarLayout);
      // getBinding stays null until the stub has been inflated, so the stub's bindings run only
      // after that.
      if (probationViewStub.getBinding() != null) {
        executeBindingsOn(probationViewStub.getBinding());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeToolbarLayout
      flag 1 (0x2L): null
    flag mapping end*/
}
