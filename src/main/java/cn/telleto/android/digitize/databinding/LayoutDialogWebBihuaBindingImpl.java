/*
 * Concrete binding for the web stroke dialog that only resolves view references. mapBindings fills
 * seven slots, the root ConstraintLayout plus six id-bearing views, and the private constructor
 * casts them into the superclass fields. A single dirty bit covers the whole binding.
 * executeBindings only clears that bit, because the layout binds no expressions and observes no
 * fields.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

import com.github.ybq.android.spinkit.SpinKitView;

public class LayoutDialogWebBihuaBindingImpl extends LayoutDialogWebBihuaBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts, so the array is filled from id lookups alone.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // For example, cardView lands in slot 1, and the constructor reads bindings[1] for it.
    sViewsWithIds.put(R.id.cardView, 1);
    sViewsWithIds.put(R.id.rv_bihua_texts, 2);
    sViewsWithIds.put(R.id.webview_content, 3);
    sViewsWithIds.put(R.id.tv_reload, 4);
    sViewsWithIds.put(R.id.sv_loading, 5);
    sViewsWithIds.put(R.id.fab_close, 6);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public LayoutDialogWebBihuaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: slot 0 for the root plus the six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LayoutDialogWebBihuaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the superclass fields, which is why the slots are read as 1, 6,
    // 2, 5, 4, 3.
    super(bindingComponent, root, 0
      , (CardView) bindings[1]
      , (ImageView) bindings[6]
      , (RecyclerView) bindings[2]
      , (SpinKitView) bindings[5]
      , (TextView) bindings[4]
      , (FrameLayout) bindings[3]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root's tag was only needed for mapping, so it is cleared once the reference is held.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag and stands for a full rebind.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true from construction until the first executeBindings, because invalidateAll
        // leaves 0x1L set.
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
    // No observable fields are registered, so every change is reported as unhandled.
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
