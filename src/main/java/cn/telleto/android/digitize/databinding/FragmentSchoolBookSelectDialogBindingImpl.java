/*
 * Concrete binding for the selection dialog layout, which declares no variables, so its only work
 * is locating views. The constructor lets mapBindings fill a five-slot array from the id table. It
 * hands slots 1 to 4 to the parent's fields and keeps slot 0, the root ConstraintLayout.
 * mDirtyFlags records whether a rebind is pending: invalidateAll sets it, and executeBindings only
 * clears it because there are no expressions to evaluate.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FragmentSchoolBookSelectDialogBindingImpl extends FragmentSchoolBookSelectDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array; these slot numbers must match the casts
    // in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cv_fragment_content, 1);
    sViewsWithIds.put(R.id.rv_school_books_sync, 2);
    sViewsWithIds.put(R.id.rv_school_books_others, 3);
    sViewsWithIds.put(R.id.fab_close, 4);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentSchoolBookSelectDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 5 covers the root at slot 0 plus the four id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentSchoolBookSelectDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (CardView) bindings[1]
      , (FloatingActionButton) bindings[4]
      , (RecyclerView) bindings[3]
      , (RecyclerView) bindings[2]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag the inflated layout left on the root, so setRootTag can then mark the root
    // with this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  /**
   * This initializer runs right after the parent constructor, and the constructor's invalidateAll
   * then replaces the all-ones value with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
