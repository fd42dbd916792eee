/*
 * Keeps the content header views in step with a WordIndexV5Info. setInfo stores the info, marks a
 * dirty bit and requests a rebind. The later executeBindings pass reads the name and child count
 * and pushes them into the two text views. The dirty state is a bit mask shared by setInfo,
 * invalidateAll and executeBindings under a lock on this object: 0x1 means a new info and 0x2
 * means a full refresh. The constructor must map the views into slots before anything else, and it
 * ends with invalidateAll so that the first pass binds the views even if no info is ever set.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.WordIndexV5Info;

public class LayoutIndexV5ContentHeaderBindingImpl extends LayoutIndexV5ContentHeaderBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Puts the icon, which has an id but no binding expression, into slot 3 of the bindings array.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_header_vip, 3);
  }

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  /**
   * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x2
   * before any pass runs.
   */
  private long mDirtyFlags = -1L;

  public LayoutIndexV5ContentHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 4 slots. Slot 0 is the root RelativeLayout, slots 1 and 2 are the header and number
    // text views, and slot 3 is the icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutIndexV5ContentHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Assigns instead of ORing, so a pending 0x1 is dropped. Nothing is lost, because 0x2
        // alone passes the 0x3 test in executeBindings.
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
            // Sets the bit under the same lock that executeBindings uses to take and clear the
            // mask, so an info set while a pass is running is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because the super call registers 0 observable fields and so there are no field
    // changes to react to.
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
    int infoChildCount = 0;

    if ((dirtyFlags & 0x3L) != 0) {
                // With a null info, the header receives null text and the count adapter receives
                // 0.
                if (Info != null) {
                    // read info.childCount
                    infoChildCount = Info.getChildCount();
                    // read info.name
                    infoName = Info.getName();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHotWordHeader, infoName);
            // Looks up the format string from the view's resources on each pass, then passes it
            // with the count to StringBindingAdapter.
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.setFormatWordCount(this.tvHotWordNumber, this.tvHotWordNumber.getResources().getString(R.string.index_head_count), infoChildCount);
    }
  }
}
