/*
 * Connects the category item's name and check values to its views. Each setter stores its value,
 * sets its own dirty bit, notifies listeners with the matching id and requests a rebind.
 * executeBindings later copies and clears the bits under the lock and updates only the views whose
 * inputs changed. The check value controls the image's visibility, the name goes into the text
 * view through text2Html, and the font is applied only on a full rebind.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.base.binding.StringBindingAdapter;

public class LayoutIndexCategoryItemBindingImpl extends LayoutIndexCategoryItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is found through binding tags, giving three slots: 0 is the
     * root RelativeLayout, 1 the text view and 2 the image.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public LayoutIndexCategoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutIndexCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            );
        // Clears the tags mapBindings relied on so they do not stay on the views.
        this.indexCategoryImageView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full rebind, while 0x1 and 0x2 belong to name and check.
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
        // Ids 48 and 11 are the ones setName and setCheck pass to notifyPropertyChanged. Any other
        // id is rejected with false.
        if (48 == variableId) {
            setName((String) variable);
        }
        else if (11 == variableId) {
            setCheck((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setCheck(@Nullable Boolean Check) {
        this.mCheck = Check;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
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
            // Taking and zeroing the flags in one locked step means a setter that runs during
            // binding leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String name = mName;
        Boolean check = mCheck;
        int checkVisibility = 0;

        if ((dirtyFlags & 0x6L) != 0) {
                // check == null ? false : check
        final boolean checkBoolean = ViewDataBinding.safeUnbox(check);
        if((dirtyFlags & 0x6L) != 0) {
            if(checkBoolean) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        checkVisibility = ((checkBoolean) ? (View.VISIBLE)
                    : (View.GONE));
            }
        if ((dirtyFlags & 0x6L) != 0) {
            this.indexCategoryImageView.setVisibility(checkVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The font path does not depend on any variable, so it is set only on a full rebind
            // such as the first one.
            StringBindingAdapter.setFontName(this.mboundView1, "font/sw_gjxhdzd.ttf");
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Mask 0x5 covers a name change or a full rebind. A check change alone (0x2) leaves
            // the text untouched.
            StringBindingAdapter.text2Html(this.mboundView1, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
