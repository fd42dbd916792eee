/*
 * Binds a header string, a more flag, a RecyclerView adapter and an expand flag onto a row holding
 * a root LinearLayout, a header TextView, a list, a more container, a head title and an arrow
 * image. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and pushes only the changed
 * values to the views. The full-refresh bit 0x10 alone applies the font to the header text, so the
 * constructor's invalidateAll is what makes that happen once.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class LayoutBookZuciSingleItemBdBindingImpl extends LayoutBookZuciSingleItemBdBinding {

    /**
     * Both tables are null: there are no included layouts and no views found only by id, so
     * mapBindings locates all six views through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public LayoutBookZuciSingleItemBdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the size of the bindings array: index 0 is the root LinearLayout, 1 the header
        // TextView, and 2 to 5 the list, more container, head title and arrow, in the order the
        // private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutBookZuciSingleItemBdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Tags were needed only while mapBindings located each view, so they are cleared here; the
        // root gets its own tag from setRootTag.
        this.arrowIv.setTag(null);
        this.headTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rlZuciMore.setTag(null);
        this.rvZuciWords.setTag(null);
        setRootTag(root);
        // Ends with a full invalidate so the first executeBindings pass applies every expression,
        // including the font.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: every mask tested in executeBindings (0x18, 0x10,
                // 0x11, 0x12, 0x14) includes 0x10, so this one bit forces every binding to run.
                mDirtyFlags = 0x10L;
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
        // Maps a variable id to its typed setter; an id not in this layout returns false, and a
        // value of the wrong type throws ClassCastException on the cast.
        if (31 == variableId) {
            setHeader((java.lang.String) variable);
        }
        else if (46 == variableId) {
            setMore((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (27 == variableId) {
            setExpand((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(@Nullable java.lang.String Header) {
        // Each setter writes its field before setting its bit, so the pass that the bit triggers
        // reads the new value; for example, setHeader sets 0x1, and executeBindings then updates
        // only the header text (mask 0x11).
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setMore(@Nullable java.lang.Boolean More) {
        this.mMore = More;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setExpand(@Nullable java.lang.Boolean Expand) {
        this.mExpand = Expand;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter called during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String header = mHeader;
        java.lang.Boolean more = mMore;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        java.lang.Boolean expand = mExpand;

        // arrow rotation: 180 when expanded, 0 otherwise
        int expandInt180Int0 = 0;
        boolean safeUnboxMore = false;
        java.lang.String expandCollapseMore = null;
        boolean safeUnboxExpand = false;

        if ((dirtyFlags & 0x12L) != 0) {
            // safeUnbox turns a null Boolean into false, so a more flag that was never set hides
            // the container.
            safeUnboxMore = ViewDataBinding.safeUnbox(more);
        }
        // Expand or full refresh; for example, expand true gives rotation 180 and the collapse
        // string, while false or null gives 0 and the more string.
        if ((dirtyFlags & 0x18L) != 0) {
            safeUnboxExpand = ViewDataBinding.safeUnbox(expand);
            if((dirtyFlags & 0x18L) != 0) {
                if(safeUnboxExpand) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            expandInt180Int0 = safeUnboxExpand ? 180 : 0;
            expandCollapseMore = safeUnboxExpand ? (headTitle.getResources().getString(R.string.collapse)) : (headTitle.getResources().getString(R.string.more));
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // setRotation exists only from API 11, so older builds skip the arrow rotation but
            // still update the title.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.arrowIv.setRotation(expandInt180Int0);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headTitle, expandCollapseMore);
        }
        // Runs only on a full refresh, so the font asset is applied once per invalidateAll and not
        // on every header change.
        if ((dirtyFlags & 0x10L) != 0) {
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.setFontName(this.mboundView1, "font/pinyin.ttf");
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, header);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Uses safeUnboxMore from the earlier 0x12 block, which ran under the same mask, so
            // the value is always computed before it is used here.
            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.rlZuciMore, safeUnboxMore);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.rvZuciWords, adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): more
        flag 2 (0x4L): adapter
        flag 3 (0x8L): expand
        flag 4 (0x10L): null
        flag 5 (0x20L): expand ? 180 : 0
        flag 6 (0x40L): expand ? 180 : 0
        flag 7 (0x80L): expand ? collapse : more
        flag 8 (0x100L): expand ? collapse : more
    flag mapping end*/
}
