/*
 * Shows a SceneImageRectInfo.WordSubItem in the scene-image layout. The word, placed between bold
 * tags, goes to the text view through StringBindingAdapter.textPos2Html, and the image view is
 * visible only when the item has a uwid. setData sets dirty bit 0x1 and invalidateAll sets bit
 * 0x2. executeBindings reads and clears those bits to decide which views to refresh.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.base.binding.StringBindingAdapter;
import cn.telleto.android.digitize.pojo.SceneImageRectInfo;

import welderex.hub.ComposeHelpers;


public class LayoutSceneImgDefBindingImpl extends LayoutSceneImgDefBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table exists, so mapBindings finds the three views only by their layout tags: the root
     * goes to slot 0, the text to slot 1 and the image to slot 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public LayoutSceneImgDefBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutSceneImgDefBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            );
        this.ivImageSerach.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Any value that is not a WordSubItem fails this cast with ClassCastException.
            setData((SceneImageRectInfo.WordSubItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable SceneImageRectInfo.WordSubItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 21 before the rebind is queued.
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
            // Snapshots and clears the flags under the lock, so a setData that arrives during a
            // pass sets fresh bits and queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataUwidNull = 0;
        SceneImageRectInfo.WordSubItem data = mData;
        String dataUwid = null;
        boolean dataUwidNull1 = false;
        String dataWord = null;
        String boldWordStart = null;
        String boldWord = null;

        // Either bit 0x1 (new data) or bit 0x2 (full invalidate) leads to recomputing from data.
        // With data null, dataUwid stays null, so the image view becomes GONE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.uwid
                    dataUwid = data.getUwid();
                    // read data.word
                    dataWord = data.getWord();
                }


                // read data.uwid == null
                dataUwidNull1 = (dataUwid) == (null);
                // read ("<b>") + (data.word)
                boldWordStart = ComposeHelpers.concat("<b>", dataWord);
            if((dirtyFlags & 0x3L) != 0) {
                if(dataUwidNull1) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read data.uwid == null ? View.GONE : View.VISIBLE
                dataUwidNull = ((dataUwidNull1) ? (View.GONE) : (View.VISIBLE));
                // read ("<b>") + (data.word) + ("</b>")
                boldWord = ComposeHelpers.concat(boldWordStart, "</b>");

        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivImageSerach.setVisibility(((dataUwidNull)));
            StringBindingAdapter.textPos2Html(this.mboundView1, boldWord);
        }
        // The font is set only on a full invalidate, such as the first pass after the constructor,
        // and not when setData alone changes the item.
        if ((dirtyFlags & 0x2L) != 0) {

            StringBindingAdapter.setFontName(this.mboundView1, "font/sw_gjxhdzd.ttf");
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2 before
     * the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
