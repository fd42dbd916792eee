/*
 * Shows an empty-state panel: msg goes to tvEmpty, icon to ivEmpty and subMsg to tvRetry, and the
 * image and the secondary text are hidden whenever their input is null. Each setter sets its own
 * dirty bit (icon 0x1, subMsg 0x2, msg 0x4), and invalidateAll sets 0x8. executeBindings takes and
 * clears those bits under the lock and refreshes only the views tied to changed inputs. btnGo is
 * located but never written here.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class LayoutBindingEmptyBindingImpl extends LayoutBindingEmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // btn_go is found by id into slot 4 and passed to the base as btnGo.
        sViewsWithIds.put(R.id.btn_go, 4);
    }

    public LayoutBindingEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots, indices 0 to 4, covering the root container at slot 0 and btn_go
        // at slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutBindingEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // mapBindings found these views by their layout tags, and the tags are cleared once the
        // fields hold the views.
        this.ivEmpty.setTag(null);
        this.llEmptyContentRoot.setTag(null);
        this.tvEmpty.setTag(null);
        this.tvRetry.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside each of the 0x9, 0xa and 0xc masks, so a full invalidate
                // rewrites all three views.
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
        // These ids match the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false and a value of the wrong type fails at the cast.
        if (34 == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (71 == variableId) {
            setSubMsg((java.lang.String) variable);
        }
        else if (47 == variableId) {
            setMsg((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIcon(@Nullable android.graphics.drawable.Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            // Bit 0x1 feeds only the 0x9 mask, so only ivEmpty is touched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setSubMsg(@Nullable java.lang.String SubMsg) {
        this.mSubMsg = SubMsg;
        synchronized(this) {
            // Bit 0x2 feeds only the 0xa mask, so only tvRetry is touched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setMsg(@Nullable java.lang.String Msg) {
        this.mMsg = Msg;
        synchronized(this) {
            // Bit 0x4 feeds only the 0xc mask, so only tvEmpty's text is touched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, since the local field count is 0, so no field change can
        // require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits in one locked step lets a setter that runs during the
            // pass trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable icon = mIcon;
        java.lang.String subMsg = mSubMsg;
        java.lang.String msg = mMsg;
        boolean iconNull = false;
        boolean subMsgNull = false;
        int iconNullViewGONEViewVISIBLE = 0;
        int subMsgNullViewGONEViewVISIBLE = 0;

        // This branch runs when the icon changed or on a full invalidate.
        if ((dirtyFlags & 0x9L) != 0) {

                // read icon == null
                iconNull = (icon) == (null);
            if((dirtyFlags & 0x9L) != 0) {
                if(iconNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // For example, a null icon gives GONE, so ivEmpty is hidden with no drawable, and
                // any non-null drawable makes it VISIBLE.
                if(iconNull) {
                    iconNullViewGONEViewVISIBLE = android.view.View.GONE;
                } else {
                    iconNullViewGONEViewVISIBLE = android.view.View.VISIBLE;
                }
        }
        // This branch runs when subMsg changed or on a full invalidate.
        if ((dirtyFlags & 0xaL) != 0) {

                // read subMsg == null
                subMsgNull = (subMsg) == (null);
            if((dirtyFlags & 0xaL) != 0) {
                if(subMsgNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // Only null hides tvRetry, so an empty string leaves it visible but with no text.
                if(subMsgNull) {
                    subMsgNullViewGONEViewVISIBLE = android.view.View.GONE;
                } else {
                    subMsgNullViewGONEViewVISIBLE = android.view.View.VISIBLE;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // tvEmpty is never hidden, and a null msg only clears its text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmpty, msg);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The drawable and the visibility come from the same icon value, so the image is never
            // shown without a drawable.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivEmpty, icon);
            this.ivEmpty.setVisibility(iconNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The text and the visibility come from the same subMsg value, so the hidden state and
            // the cleared text always agree.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRetry, subMsg);
            this.tvRetry.setVisibility(subMsgNullViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): icon
        flag 1 (0x2L): subMsg
        flag 2 (0x4L): msg
        flag 3 (0x8L): null
        flag 4 (0x10L): subMsg == null ? View.GONE : View.VISIBLE
        flag 5 (0x20L): subMsg == null ? View.GONE : View.VISIBLE
        flag 6 (0x40L): icon == null ? View.GONE : View.VISIBLE
        flag 7 (0x80L): icon == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
