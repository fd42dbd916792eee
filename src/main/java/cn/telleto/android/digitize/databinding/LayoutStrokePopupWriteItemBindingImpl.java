/*
 * Concrete binding for the stroke popup write item: it locates the layout's views once, then
 * copies fields of the current WriteGuideEntity into three of them whenever a rebind runs. setData
 * records the entity, sets a dirty bit and asks the runtime to schedule a rebind. executeBindings
 * later takes and clears the dirty bits under the instance lock; if a relevant bit is set, it
 * reads the image, the info text and the styled text and passes each to a binding adapter. The
 * fourth view is only looked up by id and never receives data.
 */
package cn.telleto.android.digitize.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.ImageViewBindingAdapter;
import cn.telleto.android.digitize.base.binding.StringBindingAdapter;
import cn.telleto.android.digitize.pojo.WriteGuideEntity;

public class LayoutStrokePopupWriteItemBindingImpl extends LayoutStrokePopupWriteItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the text-from view is found by its id; slots 1 to 3 come from binding tags on the
        // views that carry expressions, and index 0 is the root.
        sViewsWithIds.put(R.id.tv_popup_write_text_from, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutStrokePopupWriteItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 covers the root plus the four child slots cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutStrokePopupWriteItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Clears the binding tags that were used to match these views, once they are no longer
        // needed.
        this.ivPopupWriteImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPopupWriteImageAuthor.setTag(null);
        this.tvPopupWriteText.setTag(null);
        setRootTag(root);
        // Starts with a full pass so the adapters run even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything stale, separate from 0x1, which only marks a new
                // entity.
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
        // 21 is the binding id of the "data" variable
        if (21 == variableId) {
            setData((WriteGuideEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable WriteGuideEntity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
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
            // The flags are cleared before mData is read, so a setData that arrives during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        WriteGuideEntity data = mData;
        String dataImg = null;
        String dataInfo = null;
        SpannableString dataFixedFontString = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null entity all three locals stay null and the adapters are still called,
                // receiving null rather than being skipped. For example, after setData(null) the
                // flags are 0x1, and 0x1 & 0x3 is nonzero, so the next block runs with null
                // values.
                if (data != null) {
                    // read data.img
                    dataImg = data.getImg();
                    // read data.info
                    dataInfo = data.getInfo();
                    // read data.fixedFontString
                    dataFixedFontString = data.getFixedFontString(getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setHeadImage(this.ivPopupWriteImage, dataImg);
            StringBindingAdapter.text2Html(this.tvPopupWriteImageAuthor, dataInfo);
            StringBindingAdapter.text2Spanned(this.tvPopupWriteText, dataFixedFontString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
