/*
 * Keeps the header text and the word list in step with a header string and an adapter, and pushes
 * only what changed on each rebind. Each setter stores its value, ORs its dirty bit and requests a
 * rebind. executeBindings then takes and clears the bits under the lock, and writes the text, the
 * adapter and, on a full pass, the spacing decoration. Bit 0x1 stands for the header, 0x2 for the
 * adapter, and 0x4 for a full refresh set at construction and by invalidateAll.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.telleto.android.digitize.R;

public class LayoutBookJuyifansanItemBindingImpl extends LayoutBookJuyifansanItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 come from view ids. Slots 0 to 2 are the root, the header text and the word
        // list, which mapBindings finds by their binding tags, so six slots are mapped.
        sViewsWithIds.put(R.id.rl_zuci_more, 3);
        sViewsWithIds.put(R.id.head_title, 4);
        sViewsWithIds.put(R.id.arrow_iv, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public LayoutBookJuyifansanItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutBookJuyifansanItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags were only needed to locate these views, so they are cleared once the
        // views are mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rvZuciWords.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed, because 0x4 alone already makes every
                // branch of executeBindings run (0x4 & 0x5 and 0x4 & 0x6 are both non-zero).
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
        // variable ids: 31 = header, 3 = adapter
        if (31 == variableId) {
            setHeader((String) variable);
        }
        else if (3 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            // Unknown ids report false, so a caller can tell that this layout has no such variable
            // and the value was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // The bit is ORed under the same lock that executeBindings uses to read and clear the
            // flags, so a pass running at the same time either sees this bit or leaves it for the
            // next pass.
            mDirtyFlags |= 0x2L;
        }
        // Listeners for property 3 are told of the change before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setHeader(@Nullable String Header) {
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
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
            // Copying and zeroing in one locked step means a setter that runs after this point
            // leaves its bit set for the next pass, instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String header = mHeader;
        androidx.recyclerview.widget.RecyclerView.Adapter Adapter = mAdapter;
        // 0x5 matches the header bit or the full bit. After a lone setHeader the flags are 0x1, so
        // the text is set here while the adapter and decoration branches are skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, header);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.rvZuciWords, Adapter);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // This runs only on a full pass (0x4), so a later setAdapter does not apply the
            // spacing again.
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setSpaceDecoration(this.rvZuciWords, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): Adapter
        flag 2 (0x3L): null
    flag mapping end*/
}
