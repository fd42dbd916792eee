/*
 * Binds the mark item's texts and two click listeners to its views. The dirty bits are 0x1 for
 * info, 0x2 for itemClick, 0x4 for markClick and 0x8 for a full rebind, and each setter sets its
 * bit, notifies with its id and requests a rebind. executeBindings takes and clears the bits under
 * the lock. It then applies each group only when its own bit or the full-rebind bit is set, so
 * changing one listener does not touch the labels. The key label's font is set only on a full
 * rebind.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.telleto.android.digitize.base.binding.StringBindingAdapter;
import cn.telleto.android.digitize.pojo.IndexTagInfo;
import cn.telleto.android.digitize.widgets.SwipeMenuLayout;

public class LayoutIndexMarkItemBindingImpl extends LayoutIndexMarkItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all six views carry binding tags: 0 is the swipe root, 1 and 5 are the
     * clickable containers, and 2 to 4 are the key, class and time labels.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView5;

    public LayoutIndexMarkItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutIndexMarkItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (SwipeMenuLayout) bindings[0]
            );
        this.labClass.setTag(null);
        this.labKey.setTag(null);
        this.labTime.setTag(null);
        // The two LinearLayouts have no public field, so they are kept privately as the click
        // targets.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.swipeIndexItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, and executeBindings treats it as if every
                // variable had changed.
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
        // Ids 38, 41 and 44 match what setInfo, setItemClick and setMarkClick pass to
        // notifyPropertyChanged. Anything else returns false.
        if (38 == variableId) {
            setInfo((IndexTagInfo) variable);
        }
        else if (41 == variableId) {
            setItemClick((View.OnClickListener) variable);
        }
        else if (44 == variableId) {
            setMarkClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable IndexTagInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setItemClick(@Nullable View.OnClickListener ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setMarkClick(@Nullable View.OnClickListener MarkClick) {
        this.mMarkClick = MarkClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter racing with this pass sets a fresh bit and
            // schedules another bind instead of being lost.
            mDirtyFlags = 0;
        }
        IndexTagInfo info = mInfo;
        String keyInfo = null;
        String classifyInfo = null;
        String modify_timeInfo = null;
        View.OnClickListener itemClick = mItemClick;
        View.OnClickListener markClick = mMarkClick;

        if ((dirtyFlags & 0x9L) != 0) {
                // A null info leaves all three strings null, and they are still passed to the
                // adapters below.
                if (info != null) {
                    // read info.key
                    keyInfo = info.getKey();
                    // read info.classify
                    classifyInfo = info.getClassify();
                    // read info.modify_time
                    modify_timeInfo = info.getModify_time();
                }
        }
        // Example: after only setMarkClick the flags are 0x4. Since 0x4 & 0xa is 0, this block is
        // skipped. Since 0x4 & 0xc is nonzero, only the mark listener is set. Since 0x4 & 0x9 is
        // 0, the labels keep their text.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView1.setOnClickListener(itemClick);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView5.setOnClickListener(markClick);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Each label takes a different path: the class through setResourceText, the key
            // through text2Html, and the time as plain text.
            StringBindingAdapter.setResourceText(this.labClass, classifyInfo);
            StringBindingAdapter.text2Html(this.labKey, keyInfo);
            TextViewBindingAdapter.setText(this.labTime, modify_timeInfo);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The font path is fixed, so it is applied on a full rebind and not repeated when info
            // changes.
            StringBindingAdapter.setFontName(this.labKey, "font/sw_gjxhdzd.ttf");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
