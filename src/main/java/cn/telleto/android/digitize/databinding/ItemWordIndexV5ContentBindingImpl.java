/*
 * Binds one WordIndexV5Info and two click listeners onto a swipeable word-index row. The row shows
 * the word, its parent word and its pinyin text, plus a mark indicator and a bookmark icon that
 * follow the info's observable marked flag. Each setter sets its own bit in mDirtyFlags and
 * requests a rebind, and executeBindings later takes and clears those bits under the lock and
 * updates only the views whose inputs changed. The marked ObservableBoolean is registered as local
 * field 0, so toggling it sets bit 0x1 through onFieldChange and refreshes the mark views without
 * a new info object.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class ItemWordIndexV5ContentBindingImpl extends ItemWordIndexV5ContentBinding {

    /**
     * There are no included layouts, so mapBindings resolves views only from their layout tags and
     * the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // iv_point is found by its id rather than a binding tag, and mapBindings puts it in slot
        // 8, which the constructor passes to the base as its first view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_point, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;

    public ItemWordIndexV5ContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots, indices 0 to 8, matching the highest index read in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemWordIndexV5ContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, so exactly one observable can be registered, at index 0,
        // which executeBindings uses for info.marked.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (cn.telleto.android.digitize.widgets.SwipeMenuLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        // mapBindings found these views by their layout tags, and the tags are cleared once the
        // fields hold the views.
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.swipeIndexItem.setTag(null);
        this.tvKey.setTag(null);
        this.tvParentKey.setTag(null);
        this.tvPos.setTag(null);
        // Stores this binding on the root view so a later lookup on the same view returns it.
        setRootTag(root);
        // Queues a first full pass so every view is written before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending bits with 0x10, which every
                // mask tested in executeBindings contains, so all views are rewritten.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bits from a setter, a field change or invalidateAll count as pending until
            // executeBindings zeroes the field.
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
        // changes nothing and returns false, and a value of the wrong type fails at the cast.
        if (38 == variableId) {
            setInfo((cn.telleto.android.digitize.pojo.WordIndexV5Info) variable);
        }
        else if (44 == variableId) {
            setMarkClick((android.view.View.OnClickListener) variable);
        }
        else if (41 == variableId) {
            setItemClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable cn.telleto.android.digitize.pojo.WordIndexV5Info Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Bit 0x2 falls inside both the 0x13 and 0x12 masks, so a new info refreshes the mark
            // views and the word texts, but not the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setMarkClick(@Nullable android.view.View.OnClickListener MarkClick) {
        this.mMarkClick = MarkClick;
        synchronized(this) {
            // Bit 0x4 is only inside the 0x14 mask, so only mboundView6's listener is reassigned.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setItemClick(@Nullable android.view.View.OnClickListener ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            // Bit 0x8 is only inside the 0x18 mask, so only mboundView1's listener is reassigned.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, info.marked, is ever registered, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoMarked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoMarked(androidx.databinding.ObservableBoolean InfoMarked, int fieldId) {
        // An ObservableBoolean reports a change with field id 0. Returning true tells the base
        // class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits in one locked step means a change that arrives during
            // this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Working from local copies gives the whole pass one consistent set of values even if a
        // setter runs meanwhile.
        cn.telleto.android.digitize.pojo.WordIndexV5Info info = mInfo;
        android.view.View.OnClickListener markClick = mMarkClick;
        android.view.View.OnClickListener itemClick = mItemClick;
        androidx.databinding.ObservableBoolean infoMarked = null;
        java.lang.String infoDictWordWord = null;
        android.graphics.drawable.Drawable infoMarkedInfoMarkedBmpInfoMarkedBitmapViewContextGetDrawableMViewAttRdrawableIcDeleteBookmarkMViewDrawableIcAddBookmark = null;
        boolean infoMarked1 = false;
        int infoMarkedViewGONEViewVISIBLE = 0;
        java.lang.String infoDictWordPinyinText = null;
        boolean infoDictWordParentWordNull = false;
        int infoDictWordParentWordNullInfoDictWordParentWordNull1ViewVISIBLE8 = 0;
        cn.telleto.android.digitize.pojo.DictWord infoDictWord = null;
        java.lang.String infoDictWordParentWord = null;

        if ((dirtyFlags & 0x13L) != 0) {
                if (info != null) {
                    // read info.marked
                    infoMarked = info.getMarked();
                }
            // This moves the slot 0 listener to the current info's marked observable, and passing
            // null clears the slot, so an old info's flag no longer triggers rebinds.
            updateRegistration(0, infoMarked);


                if (infoMarked != null) {
                    // read info.marked.get()
                    infoMarked1 = infoMarked.get();
                }
            if((dirtyFlags & 0x13L) != 0) {
                if(infoMarked1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x13L) != 0) {
                if(infoMarked1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // A null info or marked reads as false, which gives mboundView5 GONE and
                // ic_add_bookmark. When marked is true, mboundView5 is VISIBLE and
                // ic_delete_bookmark is shown.
                if(infoMarked1) {
                    infoMarkedViewGONEViewVISIBLE = android.view.View.VISIBLE;
                } else {
                    infoMarkedViewGONEViewVISIBLE = android.view.View.GONE;
                }
                if(infoMarked1) {
                    // read AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.ic_delete_bookmark)
                    infoMarkedInfoMarkedBmpInfoMarkedBitmapViewContextGetDrawableMViewAttRdrawableIcDeleteBookmarkMViewDrawableIcAddBookmark = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView7.getContext(), R.drawable.ic_delete_bookmark);
                } else {
                    // read AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.ic_add_bookmark)
                    infoMarkedInfoMarkedBmpInfoMarkedBitmapViewContextGetDrawableMViewAttRdrawableIcDeleteBookmarkMViewDrawableIcAddBookmark = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView7.getContext(), R.drawable.ic_add_bookmark);
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {
                if (info != null) {
                    // read info.dictWord
                    infoDictWord = info.getDictWord();
                }


                // If info or dictWord is null, all three strings stay null, so the texts are
                // cleared and tvParentKey is hidden.
                if (infoDictWord != null) {
                    // read info.dictWord.word
                    infoDictWordWord = infoDictWord.getWord();
                    // read info.dictWord.parentWord
                    infoDictWordParentWord = infoDictWord.getParentWord();
                    // read info.dictWord.PinyinText
                    infoDictWordPinyinText = infoDictWord.getPinyinText();
                }


                // read info.dictWord.parentWord == null
                infoDictWordParentWordNull = (infoDictWordParentWord) == (null);
            if((dirtyFlags & 0x12L) != 0) {
                if(infoDictWordParentWordNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // 8 is the value of View.GONE, so the parent word view is hidden only when
                // parentWord is null. An empty string still shows it.
                if(infoDictWordParentWordNull) {
                    infoDictWordParentWordNullInfoDictWordParentWordNull1ViewVISIBLE8 = 8;
                } else {
                    infoDictWordParentWordNullInfoDictWordParentWordNull1ViewVISIBLE8 = android.view.View.VISIBLE;
                }
        }
        // A null listener is passed through as well, which removes any earlier item click handler.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView1.setOnClickListener(itemClick);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.mboundView5.setVisibility(infoMarkedViewGONEViewVISIBLE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, infoMarkedInfoMarkedBmpInfoMarkedBitmapViewContextGetDrawableMViewAttRdrawableIcDeleteBookmarkMViewDrawableIcAddBookmark);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView6.setOnClickListener(markClick);
        }
        // The font asset never changes, so it is applied only on a full invalidate and not on
        // per-variable updates.
        if ((dirtyFlags & 0x10L) != 0) {
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.setFontName(this.tvKey, "themes/font/lang.ttf");
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.setFontName(this.tvParentKey, "themes/font/lang.ttf");
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.setFontName(this.tvPos, "themes/font/lang.ttf");
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // tvKey and tvParentKey go through the project's text2Html adapter, while tvPos
            // receives the pinyin as plain text.
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.tvKey, infoDictWordWord);
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.tvParentKey, infoDictWordParentWord);
            this.tvParentKey.setVisibility(infoDictWordParentWordNullInfoDictWordParentWordNull1ViewVISIBLE8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPos, infoDictWordPinyinText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info.marked
        flag 1 (0x2L): info
        flag 2 (0x4L): markClick
        flag 3 (0x8L): itemClick
        flag 4 (0x10L): null
        flag 5 (0x20L): info.marked.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): info.marked.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): info.dictWord.parentWord == null
        flag 8 (0x100L): info.dictWord.parentWord == null
        flag 9 (0x200L): info.marked.get() ? ic_delete_bookmark : ic_add_bookmark
        flag 10 (0x400L): info.marked.get() ? ic_delete_bookmark : ic_add_bookmark
    flag mapping end*/

}
