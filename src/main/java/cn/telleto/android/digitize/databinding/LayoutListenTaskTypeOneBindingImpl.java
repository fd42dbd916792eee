/*
 * Implements the type-one listening-task binding with a dirty-bit scheme. setAdapter marks 0x1,
 * setData marks 0x2 and invalidateAll marks 0x4, and each of them schedules a rebind.
 * executeBindings takes a snapshot of the bits and clears them under the lock, reads the
 * question's img, showingContent and option as the masks require, and hands the results to the
 * visibility, HTML-text and list-refresh binding adapters. The question image view is found by its
 * id and never receives a bound value.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class LayoutListenTaskTypeOneBindingImpl extends LayoutListenTaskTypeOneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the iv_question_img_1 id to slot 4, so mapBindings finds that view by id rather
        // than by a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_question_img_1, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutListenTaskTypeOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A 5-slot array: slot 0 is the root, slots 1 to 3 are tagged views and slot 4 is the
        // id-mapped image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutListenTaskTypeOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Only the views located by binding tag have their tags cleared; the image view in slot 4
        // was found by id.
        this.llImageContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvTaskAnswer.setTag(null);
        this.tvTaskTip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is included in both masks, 0x6 and 0x7, so this bit alone causes every view
                // update in executeBindings.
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
        // Id 3 selects the adapter and id 21 the question; any other id returns false. A value of
        // the wrong type throws ClassCastException.
        if (3 == variableId) {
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
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadQuestion Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the snapshot and clears the flags under the lock, so bits set by a concurrent
            // setter survive into the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter mAdapter = this.mAdapter;
        java.lang.String mboundView1InverseBindingImgGetShowingContent = null;
        cn.telleto.android.digitize.pojo.ReadMaterialInfo.ReadQuestion mData = this.mData;
        java.util.List mDataOption = null;
        java.util.List<java.lang.String> mboundView1InverseBindingImg = null;
        boolean mboundView1ImgSizeInt0Boolean = false;
        int javaLangStringMboundView1InverseBindingImgSize = 0;

        // 0x7 matches any change. For example, setAdapter alone (0x1) skips the inner 0x6 block
        // but still reads option, so rvTaskAnswer is refreshed with the new adapter while the tip
        // text and the container visibility stay as they were.
        if ((dirtyFlags & 0x7L) != 0) {

            // 0x6 is data or invalidate-all. Here img and showingContent are read together; a null
            // mData leaves both null and the size at 0.
            if ((dirtyFlags & 0x6L) != 0) {

                if (mData != null) {
                    // read mData.img
                    mboundView1InverseBindingImg = mData.getImg();
                    // read mData.showingContent
                    mboundView1InverseBindingImgGetShowingContent = mData.getShowingContent();
                }

                if (mboundView1InverseBindingImg != null) {
                    // read mData.img.size
                    javaLangStringMboundView1InverseBindingImgSize = mboundView1InverseBindingImg.size();
                }

                // read (mData.img.size) > (0)
                mboundView1ImgSizeInt0Boolean = (javaLangStringMboundView1InverseBindingImgSize) > (0);
            }

            if (mData != null) {
                // read mData.option
                mDataOption = mData.getOption();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.llImageContent, mboundView1ImgSizeInt0Boolean);
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.tvTaskTip, mboundView1InverseBindingImgGetShowingContent);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null mData passes a null option list along with the current adapter.
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshAdapterList(this.rvTaskAnswer, mDataOption, mAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
