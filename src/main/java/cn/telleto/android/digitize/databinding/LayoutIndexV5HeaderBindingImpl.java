/*
 * Drives the index header views from a WordIndexV5Info: the name goes into the header text and the
 * child count into the number text. setInfo stores the info, sets dirty bit 0x1 and requests a
 * rebind, and invalidateAll sets bit 0x2 for a full refresh. executeBindings takes and clears the
 * mask under a lock on this object, and updates both text views when either bit is set. The
 * constructor maps the four view slots, clears their tags and calls invalidateAll, so the first
 * pass always runs, even before any info is supplied.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.WordIndexV5Info;

public class LayoutIndexV5HeaderBindingImpl extends LayoutIndexV5HeaderBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 3 holds the VIP icon, which is reachable only by its id.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_header_vip, 3);
  }

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  /**
   * Overwritten with 0x2 by the invalidateAll call at the end of the constructor.
   */
  private long mDirtyFlags = -1L;

  public LayoutIndexV5HeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 4 slots: slot 0 is the root, slot 1 the header text, slot 2 the number text and
    // slot 3 the icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutIndexV5HeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvHotWordHeader.setTag(null);
    this.tvHotWordNumber.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the mask instead of ORing into it. A full refresh already covers a pending info
        // change, since 0x2 passes the 0x3 mask.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            // Reports pending work while any dirty bit is set, from either setInfo or
            // invalidateAll.
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 38 is the generated variable id of "info"
      if (38 == variableId) {
          setInfo((cn.telleto.android.digitize.pojo.WordIndexV5Info) variable);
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
            // Sets the bit under the lock that executeBindings uses, so a concurrent clear cannot
            // lose it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clears the mask while still holding the lock, so any bit set after this point triggers a
      // fresh pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.telleto.android.digitize.pojo.WordIndexV5Info Info = mInfo;
    java.lang.String infoName = null;
    int infoChildCount = 0;

    if ((dirtyFlags & 0x3L) != 0) {
                // If the info is null, the defaults reach the views: null text for the name and 0
                // for the count.
                if (Info != null) {
                    // read info.childCount
                    infoChildCount = Info.getChildCount();
                    // read info.name
                    infoName = Info.getName();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHotWordHeader, infoName);
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.setFormatWordCount(this.tvHotWordNumber, this.tvHotWordNumber.getResources().getString(R.string.index_head_count), infoChildCount);
    }
  }
}
