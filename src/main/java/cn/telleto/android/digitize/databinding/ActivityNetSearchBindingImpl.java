/*
 * Concrete binding for the search layout: it maps sixteen slots, of which slot 1 is the included
 * toolbar binding, and watches that binding as its single observed field. Invalidation,
 * pending-binding checks, rebinds and lifecycle owner changes are each passed on to the included
 * binding, so the toolbar never lags behind this one. No variables or expressions are bound here,
 * so a rebind clears the local flags and then runs the included binding.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.telleto.android.digitize.R;

public class ActivityNetSearchBindingImpl extends ActivityNetSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The include sits inside slot 0's view, the root LinearLayout, and its binding lands in slot
    // 1; the size 16 matches the slot count given to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_bd"},
            new int[] {1},
            new int[] {cn.telleto.android.digitize.R.layout.layout_toolbar_bd});
    // Slots 2 to 15 are id lookups; for example, R.id.net_webview maps to slot 2, which the
    // constructor casts to the WebView parameter.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.net_webview, 2);
    sViewsWithIds.put(R.id.addr_en_layout, 3);
    sViewsWithIds.put(R.id.google_en, 4);
    sViewsWithIds.put(R.id.wiki_en, 5);
    sViewsWithIds.put(R.id.free_en, 6);
    sViewsWithIds.put(R.id.weishi_en, 7);
    sViewsWithIds.put(R.id.addr_zh_layout, 8);
    sViewsWithIds.put(R.id.google_zh, 9);
    sViewsWithIds.put(R.id.wiki_zh, 10);
    sViewsWithIds.put(R.id.bdbk_zh, 11);
    sViewsWithIds.put(R.id.bdhd_zh, 12);
    sViewsWithIds.put(R.id.progress_layout, 13);
    sViewsWithIds.put(R.id.loading_progress, 14);
    sViewsWithIds.put(R.id.textView5, 15);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityNetSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityNetSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There is one observed field: local field id 0 is the included toolbar binding, which
    // setContainedBinding registers below and onFieldChange routes.
    super(bindingComponent, root, 1
        , (android.widget.RadioGroup) bindings[3]
        , (android.widget.RadioGroup) bindings[8]
        , (android.widget.RadioButton) bindings[11]
        , (android.widget.RadioButton) bindings[12]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.RadioButton) bindings[9]
        , (cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding) bindings[1]
        , (android.widget.ProgressBar) bindings[14]
        , (android.webkit.WebView) bindings[2]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (android.widget.RadioButton) bindings[7]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[10]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.includeToolbarLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is this binding's own flag, kept apart from 0x1, the bit that
        // onChangeIncludeToolbarLayout sets when the include changes.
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
    // Pending work in the included binding also counts, even when this binding's own flags are
    // clear.
    if (includeToolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the included binding observes with the same lifecycle as this one.
    includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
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
    // Only field id 0 marks this binding dirty; other ids are ignored and return false, so
    // ViewDataBinding requests no rebind for them.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(includeToolbarLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
