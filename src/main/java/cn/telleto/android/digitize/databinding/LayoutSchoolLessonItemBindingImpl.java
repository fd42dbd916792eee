/*
 * Implements the lesson item binding. The constructor gathers the layout's views into a ten-slot
 * array and passes them to the base constructor. setMaster, setLock, setData and invalidateAll
 * record changes as bits in mDirtyFlags and request a rebind. executeBindings copies and clears
 * the mask, then derives the title, the formatted word count, the lock indicator state and a
 * background drawable. It writes only the views whose input bits are set, and lock takes priority
 * over master when the background is chosen. Every access to the mask happens under
 * synchronized(this).
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class LayoutSchoolLessonItemBindingImpl extends LayoutSchoolLessonItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 5 to 9 are id-mapped. Slots 0 to 4 (root, view, tvBookTitle, tvBookCount,
        // imageView3) are the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.ll_book_title_content, 5);
        sViewsWithIds.put(R.id.tv_book_subtitle, 6);
        sViewsWithIds.put(R.id.iv_book_selector, 7);
        sViewsWithIds.put(R.id.iv_book_selected, 8);
        sViewsWithIds.put(R.id.add_column, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutSchoolLessonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutSchoolLessonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: for example slot 1 is view and slot 9 is
        // addColumn. Each index must stay paired with the parameter it feeds.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.imageView3.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBookCount.setTag(null);
        this.tvBookTitle.setTag(null);
        this.view.setTag(null);
        setRootTag(root);
        // Leaves only the 0x8 bit set, and every mask below (0xb, 0xc, 0xa) includes it. The first
        // pass therefore binds all views, even with all inputs still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 45, 43 and 21 are the same ids that setMaster, setLock and setData pass to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (45 == variableId) {
            setMaster((java.lang.Boolean) variable);
        }
        else if (43 == variableId) {
            setLock((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setData((cn.telleto.android.digitize.pojo.StudyBookEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMaster(@Nullable java.lang.Boolean Master) {
        this.mMaster = Master;
        synchronized(this) {
            // Bit 0x1 only feeds the background choice, which checks mask 0xb.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setLock(@Nullable java.lang.Boolean Lock) {
        this.mLock = Lock;
        synchronized(this) {
            // Bit 0x2 reaches both the imageView3 update (mask 0xa) and the background (mask 0xb).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable cn.telleto.android.digitize.pojo.StudyBookEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x4 drives only the title and word count text, which check mask 0xc.
            mDirtyFlags |= 0x4L;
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
        // Copies and clears the mask in one locked step. Any setter that runs during the pass sets
        // a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitleResourcesStringWordCountFormatJavaLangOjectWordCount = null;
        java.lang.String dataTitle = null;
        boolean masterJavaLangObjectNullMasterJavaLangBooleanFalse = false;
        java.lang.Boolean master = mMaster;
        java.lang.Boolean lock = mLock;
        int dataWordCount = 0;
        cn.telleto.android.digitize.pojo.StudyBookEntity data = mData;
        boolean lockJavaLangObjectNullLockJavaLangBooleanFalse = false;
        android.graphics.drawable.Drawable masterViewContextGetDrawableRDrawableBgSchoolBookViewContextGetDrawableRDrawableIcAccomplish = null;

        android.graphics.drawable.Drawable lockViewContextGetDrawableRDrawableIcLock2MasterViewContextGetDrawableRDrawableBgSchoolBookViewContextGetDrawableRDrawableIcAccomplish = null;

        // Mask 0xb covers master, lock, or a full invalidate. safeUnbox turns a null lock into
        // false, and the result adds 0x80 (lock true) or 0x40 (lock false) to the local copy only,
        // steering the branch below.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                lockJavaLangObjectNullLockJavaLangBooleanFalse = ViewDataBinding.safeUnbox(lock);
                if ((dirtyFlags & 0xbL) != 0) {
                    if (lockJavaLangObjectNullLockJavaLangBooleanFalse) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
        }

        // With null data, the title stays null and wordCount stays 0. The count text is still
        // formatted through word_count_format, using 0.
        if ((dirtyFlags & 0xcL) != 0) {



                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.wordCount
                    dataWordCount = data.getWordCount();
                }


                // read Resources.getString(R.string.word_count_format, WordCount)
                dataTitleResourcesStringWordCountFormatJavaLangOjectWordCount = tvBookCount.getResources().getString(R.string.word_count_format, dataWordCount);
        }

        // Master is read only when lock was false, because a locked item ignores it. Example: lock
        // null and master true gives bit 0x40, then ic_accomplish. A master that is null or false
        // gives bg_school_book instead.
        if ((dirtyFlags & 0x40L) != 0) {



                masterJavaLangObjectNullMasterJavaLangBooleanFalse = ViewDataBinding.safeUnbox(master);
            if((dirtyFlags & 0x40L) != 0) {
                if(masterJavaLangObjectNullMasterJavaLangBooleanFalse) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (master) ? (AppCompatResources.getDrawable(view.getContext(), R.drawable.ic_accomplish)) : (AppCompatResources.getDrawable(view.getContext(), R.drawable.bg_school_book))
                masterViewContextGetDrawableRDrawableBgSchoolBookViewContextGetDrawableRDrawableIcAccomplish = masterJavaLangObjectNullMasterJavaLangBooleanFalse ? AppCompatResources.getDrawable(view.getContext(), R.drawable.ic_accomplish) : AppCompatResources.getDrawable(view.getContext(), R.drawable.bg_school_book);
        }
        // A true lock selects ic_lock_2 regardless of master. Otherwise the drawable chosen on the
        // unlocked branch is used.
        if ((dirtyFlags & 0xbL) != 0) {



                // read (lock) ? (AppCompatResources.getDrawable(view.getContext(), R.drawable.ic_lock_2)) : (master) ? (AppCompatResources.getDrawable(view.getContext(), R.drawable.ic_accomplish)) : (AppCompatResources.getDrawable(view.getContext(), R.drawable.bg_school_book))
                lockViewContextGetDrawableRDrawableIcLock2MasterViewContextGetDrawableRDrawableBgSchoolBookViewContextGetDrawableRDrawableIcAccomplish = lockJavaLangObjectNullLockJavaLangBooleanFalse ? AppCompatResources.getDrawable(view.getContext(), R.drawable.ic_lock_2) : masterViewContextGetDrawableRDrawableBgSchoolBookViewContextGetDrawableRDrawableIcAccomplish;
        }
        // Mask 0xa means a lock change or a full invalidate. It passes the unboxed lock, false
        // when null, to AnimateBindingAdapter.setSolidVisible for imageView3.
        if ((dirtyFlags & 0xaL) != 0) {

            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.imageView3, lockJavaLangObjectNullLockJavaLangBooleanFalse);
        }
        // Both texts share mask 0xc because both come from the same data object, so a change in
        // data rewrites both.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookCount, dataTitleResourcesStringWordCountFormatJavaLangOjectWordCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookTitle, dataTitle);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The drawables are loaded through AppCompatResources with view's context and are
            // fetched again on every pass in which a 0xb bit is set.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.view, lockViewContextGetDrawableRDrawableIcLock2MasterViewContextGetDrawableRDrawableBgSchoolBookViewContextGetDrawableRDrawableIcAccomplish);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): master
        flag 1 (0x2L): lock
        flag 2 (0x4L): data
        flag 3 (0x8L): null
        flag 4 (0x10L): master is false
        flag 5 (0x20L): master is true
        flag 6 (0x40L): lock is false
        flag 7 (0x80L): lock is true
    flag mapping end*/
}
