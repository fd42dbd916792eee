/*
 * Implements the four-view listening-task binding by tracking which inputs changed in a bit set
 * and applying only the affected view updates. Each setter stores its value, sets its bit in
 * mDirtyFlags, fires a property-change notice and requests a rebind. executeBindings then takes a
 * snapshot of the bits and clears them under the instance lock. It reads img, option and
 * showingContent from the question only where the masks require, and passes them to the app's
 * binding adapters. Bit 0x8 stands for "rebind everything" and is set by invalidateAll.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutListenTaskTypeFourBindingImpl extends LayoutListenTaskTypeFourBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutListenTaskTypeFourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array with the root (slot 0) and the four tagged views (slots
        // 1 to 4), which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutListenTaskTypeFourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find each view, so those tags are no
        // longer on the views.
        this.llImageContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvTaskAnswer.setTag(null);
        this.rvTaskImgs.setTag(null);
        this.tvTaskTip.setTag(null);
        setRootTag(root);
        // Forces a full first bind, because no setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit that every mask in executeBindings includes (0xd, 0xc and 0xe),
                // so one rebind refreshes all views; the pending bits from earlier setters are
                // dropped because they are covered.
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
        // Routes a variable id to its typed setter: 36 goes to the image adapter, 3 to the answer
        // adapter and 21 to the question; any other id returns false. A value of the wrong type
        // throws ClassCastException.
        if (36 == variableId) {
            setImgAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (3 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (21 == variableId) {
            setData((cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadQuestion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImgAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter ImgAdapter) {
        this.mImgAdapter = ImgAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies any listeners of this binding's own bindable property 36 before the rebind is
        // scheduled.
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadQuestion Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (the local field count is 0),
        // so there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the snapshot and clears the flags under the same lock the setters use, so a
            // setter that runs during this pass marks bits for the next pass instead of losing
            // them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter mImgAdapter = this.mImgAdapter;
        androidx.recyclerview.widget.RecyclerView.Adapter mAdapter = this.mAdapter;
        java.util.List mDataOption = null;
        boolean mboundView1ImgSizeInt0Boolean = false;
        int javaLangStringMboundView1InverseBindingImgSize = 0;
        java.lang.String mboundView1InverseBindingImgGetShowingContent = null;
        java.util.List<java.lang.String> mboundView1InverseBindingImg = null;
        cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadQuestion mData = this.mData;

        // 0xd covers imgAdapter, data and invalidate-all. For example, setImgAdapter alone leaves
        // flags 0x1: this block reads img, the 0xc and 0xe blocks are skipped, and only rvTaskImgs
        // is refreshed.
        if ((dirtyFlags & 0xdL) != 0) {

                if (mData != null) {
                    // read mData.img
                    mboundView1InverseBindingImg = mData.getImg();
                }
        }
        // 0xc covers data and invalidate-all. Because it is a subset of 0xd, img has already been
        // read whenever this block runs.
        if ((dirtyFlags & 0xcL) != 0) {

                if (mboundView1InverseBindingImg != null) {
                    // read mData.img.size
                    javaLangStringMboundView1InverseBindingImgSize = mboundView1InverseBindingImg.size();
                }

                // read (mData.img.size) > (0)
                mboundView1ImgSizeInt0Boolean = (javaLangStringMboundView1InverseBindingImgSize) > (0);

                if (mData != null) {
                    // read mData.showingContent
                    mboundView1InverseBindingImgGetShowingContent = mData.getShowingContent();
                }
        }
        // 0xe covers adapter and data. setAdapter alone (0x2) reads option and refreshes only
        // rvTaskAnswer; setData alone (0x4) matches every mask and updates all four views.
        if ((dirtyFlags & 0xeL) != 0) {

                if (mData != null) {
                    // read mData.option
                    mDataOption = mData.getOption();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.llImageContent, mboundView1ImgSizeInt0Boolean);
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.tvTaskTip, mboundView1InverseBindingImgGetShowingContent);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // When mData is null, a null list is passed along with the current adapter; how that
            // is handled depends on refreshAdapterList.
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshAdapterList(this.rvTaskAnswer, mDataOption, mAdapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshAdapterList(this.rvTaskImgs, mboundView1InverseBindingImg, mImgAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imgAdapter
        flag 1 (0x2L): adapter
        flag 2 (0x4L): data
        flag 3 (0x8L): null
    flag mapping end*/
}
