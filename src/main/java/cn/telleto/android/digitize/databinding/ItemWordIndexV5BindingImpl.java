/*
 * Binds a word index row: the word, its parent word and its part of speech go into three text
 * views. A marker is shown or hidden and a bookmark add or delete icon is swapped according to
 * info.marked, and the two click listeners are wired. Setters and the observable marked flag each
 * OR a bit into mDirtyFlags and request a rebind. executeBindings takes and clears those bits
 * under the lock and recomputes only the groups that depend on them. The marked flag is watched
 * through local field 0, so toggling it redraws the marker and icon without touching the texts.
 */
package cn.telleto.android.digitize.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.StringBindingAdapter;
import cn.telleto.android.digitize.pojo.DictWord;
import cn.telleto.android.digitize.pojo.WordIndexV5Info;
import cn.telleto.android.digitize.widgets.SwipeMenuLayout;

public class ItemWordIndexV5BindingImpl extends ItemWordIndexV5Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only iv_point is found by id, in slot 8; slots 0 to 7 hold the other bound views, with
        // the SwipeMenuLayout root at 0.
        sViewsWithIds.put(R.id.iv_point, 8);
    }
    // views
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final ImageView mboundView7;

    public ItemWordIndexV5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemWordIndexV5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, local field 0, which updateRegistration and
        // onFieldChange use for info.marked.
        super(bindingComponent, root, 1
            , (ImageView) bindings[8]
            , (SwipeMenuLayout) bindings[0]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            );
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        // Clears the tags on the views held by the parent too, so no mapped view keeps a leftover
        // tag.
        this.swipeIndexItem.setTag(null);
        this.tvKey.setTag(null);
        this.tvParentKey.setTag(null);
        this.tvPos.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all bit: every mask in executeBindings includes it, so a full
                // invalidate recomputes all groups, including the font setup that runs only on
                // this bit.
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
        // 38, 44 and 41 are the ids the setters below pass to notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (38 == variableId) {
            setInfo((WordIndexV5Info) variable);
        }
        else if (44 == variableId) {
            setMarkClick((View.OnClickListener) variable);
        }
        else if (41 == variableId) {
            setItemClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable WordIndexV5Info Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Bit 0x2 falls in both the 0x13 marked group and the 0x12 word-text group, so a new
            // info refreshes texts, marker and icon.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setMarkClick(@Nullable View.OnClickListener MarkClick) {
        this.mMarkClick = MarkClick;
        synchronized(this) {
            // Bit 0x4 meets only the 0x14 mask, so a new mark listener rebinds just mboundView6's
            // click handler.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setItemClick(@Nullable View.OnClickListener ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfoMarked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoMarked(ObservableBoolean InfoMarked, int fieldId) {
        // Field id 0 is what the observable reports when its whole value changes. Other ids return
        // false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    // Only 0x1 is set, so the next pass redoes the marker and icon (mask 0x13) but
                    // not the word texts (mask 0x12).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during this pass leaves its
        // bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int infoDictWordParentWordViewVISIBLEViewGONE = 0;
        DictWord infoDictWord = null;
        String infoDictWordParentWord = null;
        String infoDictWordPos = null;
        boolean infoMarkedBoolean = false;
        int infoMarkedViewVISIBLEViewGONE = 0;
        Drawable infoMarkedBookmarkDrawable = null;
        WordIndexV5Info info = mInfo;
        View.OnClickListener markClick = mMarkClick;
        View.OnClickListener itemClick = mItemClick;
        ObservableBoolean infoMarked = null;
        String infoDictWordWord = null;

        // Example: after setInfo with marked true and a dictWord whose parentWord is null,
        // dirtyFlags is 0x2. 0x2 & 0x13 and 0x2 & 0x12 are both nonzero, so mboundView5 becomes
        // VISIBLE, mboundView7 gets ic_delete_bookmark and tvParentKey turns GONE.
        if ((dirtyFlags & 0x13L) != 0) {

            if (info != null) {
                // read info.marked
                infoMarked = info.getMarked();
            }
            // Runs even when infoMarked is null, so the listener on local field 0 follows the
            // current info's flag rather than an earlier one.
            updateRegistration(0, infoMarked);

            // A null info or marked flag leaves infoMarkedBoolean false, which gives the
            // add-bookmark icon and a GONE marker.
            if (infoMarked != null) {
                // read info.marked
                infoMarkedBoolean = infoMarked.get();
            }
            if((dirtyFlags & 0x13L) != 0) {
                if(infoMarkedBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x13L) != 0) {
                if(infoMarkedBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read (info.marked) ? (@drawable/ic_delete_bookmark) : (@drawable/ic_add_bookmark)
                infoMarkedBookmarkDrawable = ((infoMarkedBoolean) ? (AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.ic_delete_bookmark)) : (AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.ic_add_bookmark)));

                // read (info.marked) ? (View.VISIBLE) : (View.GONE)
                infoMarkedViewVISIBLEViewGONE = ((infoMarkedBoolean) ? (View.VISIBLE) : (View.GONE));

            // Nested here because 0x12 is a subset of 0x13; the word fields are read only when
            // info changed or a full invalidate is pending.
            if ((dirtyFlags & 0x12L) != 0) {

                if (info != null) {
                    // read info.dictWord
                    infoDictWord = info.getDictWord();
                }

                // Without a dictWord all three strings stay null, so the parent word view is
                // hidden and the texts are given null.
                if (infoDictWord != null) {
                    // read info.dictWord.word
                    infoDictWordWord = infoDictWord.getWord();
                    // read info.dictWord.parentWord
                    infoDictWordParentWord = infoDictWord.getParentWord();
                    // read info.dictWord.pos
                    infoDictWordPos = infoDictWord.getPos();
                }

                if((dirtyFlags & 0x12L) != 0) {
                    if((infoDictWordParentWord) != (null)) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read (info.dictWord.parentWord != null) ? (View.VISIBLE) : (View.GONE)
                infoDictWordParentWordViewVISIBLEViewGONE = ((infoDictWordParentWord) != (null) ? View.VISIBLE : View.GONE);
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A null markClick clears the listener set earlier on mboundView6.
            this.mboundView6.setOnClickListener(markClick);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView1.setOnClickListener(itemClick);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Fonts are applied only on a full invalidate, that is construction or invalidateAll,
            // since no variable feeds them.
            StringBindingAdapter.setFontName(this.tvKey, "themes/font/lang.ttf");
            StringBindingAdapter.setFontName(this.tvParentKey, "themes/font/lang.ttf");
            StringBindingAdapter.setFontName(this.tvPos, "themes/font/lang.ttf");
        }
        if ((dirtyFlags & 0x12L) != 0) {
            StringBindingAdapter.text2Html(this.tvKey, infoDictWordWord);
            StringBindingAdapter.text2Html(this.tvParentKey, infoDictWordParentWord);
            this.tvParentKey.setVisibility(infoDictWordParentWordViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvPos, infoDictWordPos);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.mboundView5.setVisibility(infoMarkedViewVISIBLEViewGONE);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView7, infoMarkedBookmarkDrawable);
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
        flag 5 (0x20L): info.marked ? View.VISIBLE : View.GONE
        flag 6 (0x40L): info.marked ? View.VISIBLE : View.GONE
        flag 7 (0x80L): info.dictWord.parentWord != null ? View.VISIBLE : View.GONE
        flag 8 (0x100L): info.dictWord.parentWord != null ? View.VISIBLE : View.GONE
        flag 9 (0x200L): info.marked ? @drawable/ic_delete_bookmark : @drawable/ic_add_bookmark
        flag 10 (0x400L): info.marked ? @drawable/ic_delete_bookmark : @drawable/ic_add_bookmark
    flag mapping end
    */
}
