/*
 * Fills the sidebar header text from a WordIndexV5Info and keeps the click listener as plain
 * state. setInfo stores the info, sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit
 * 0x4, and executeBindings acts when either bit is in the 0x5 mask. setItemClick only stores the
 * listener: it sets no bit and requests no rebind, and executeBindings never reads it. Changing
 * the listener alone therefore does not trigger a pass. The flags are shared between the setter
 * and the binding pass under a lock on this object.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.WordIndexV5Info;

public class LayoutIndexV5SidebarHeaderBindingImpl extends LayoutIndexV5SidebarHeaderBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.index_vertical_arrow, 2);
  }

  /**
   * Overwritten with 0x4 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public LayoutIndexV5SidebarHeaderBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 3 slots. Slot 0 is the root layout, slot 1 the text view and slot 2 the arrow.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutIndexV5SidebarHeaderBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // The root and the text layout are the same view, so this class keeps no separate root field.
    this.indexTextLayout.setTag(null);
    this.tvIndexText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the mask instead of ORing into it. That is enough, because 0x4 alone passes the
        // 0x5 test.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 38 and 41 are the generated variable ids of "info" and "itemClick"
      if (38 == variableId) {
          setInfo((cn.telleto.android.digitize.pojo.WordIndexV5Info) variable);
      }
      else if (41 == variableId) {
          // Returns true for id 41 even though storing the listener does not request a rebind.
          setItemClick((android.view.View.OnClickListener) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

    @Override
    public void setInfo(@Nullable WordIndexV5Info Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Taken under the same lock that executeBindings uses to read and clear the mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setItemClick(@Nullable View.OnClickListener itemClick) {
        this.mItemClick = itemClick;
    }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.telleto.android.digitize.pojo.WordIndexV5Info Info = mInfo;
    java.lang.String infoName = null;

    if ((dirtyFlags & 0x5L) != 0) {
                // A null info leaves the name null, and the text view is then given null.
                if (Info != null) {
                    // read info.name
                    infoName = Info.getName();
                }
    }
    if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndexText, infoName);
    }
  }
}
