/*
 * Binds one word card by pushing a DictWord, a position and total count, a collected flag and a
 * pronunciation adapter into the layout's views. Each setter stores its value, ORs its bit into
 * mDirtyFlags under the object lock and requests a rebind. executeBindings later takes a snapshot
 * of those bits, clears them and refreshes only the views whose inputs changed. invalidateAll sets
 * bit 0x20, which is part of every mask tested in executeBindings, so the first pass after
 * construction fills every view. setVariable sets the same values by numeric variable id.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.R;

import unnamed.ComposeNodeHelpers;

public class LayoutBookWordsItemBindingImpl extends LayoutBookWordsItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the card view with id mcv_word_root into slot 7 of the bindings array; the other
        // slots are found through the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mcv_word_root, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrameLayout;
    @NonNull
    private final android.widget.TextView pageTitleTv;

    public LayoutBookWordsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots in all: slot 0 (root frame) and slot 1 (page title) are kept in this class,
        // and the rest are handed to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutBookWordsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate each view, now that every view has been
        // captured.
        this.contentFl.setTag(null);
        this.ivWordCollect.setTag(null);
        this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.rootFrameLayout.setTag(null);
        this.pageTitleTv = (android.widget.TextView) bindings[1];
        this.pageTitleTv.setTag(null);
        this.tvWord.setTag(null);
        this.wordDefineTv.setTag(null);
        this.wordPronounceRv.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills all views, including the
        // ones whose inputs are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so any earlier bits, including the all-ones starting
                // value, are replaced by the one bit that every mask in executeBindings includes.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means at least one view no longer matches its inputs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id goes to its setter through a cast, so a value of the wrong type throws
        // ClassCastException; an unknown id changes nothing and returns false.
        if (15 == variableId) {
            setCollect((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setData((cn.telleto.android.digitize.pojo.DictWord) variable);
        }
        else if (20 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (55 == variableId) {
            setPos((java.lang.Integer) variable);
        }
        else if (3 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All five setters use the same order: store the field, set its dirty bit under the lock so a
     * concurrent snapshot in executeBindings cannot lose it, notify listeners of that id, then
     * schedule a rebind.
     */
    public void setCollect(@Nullable java.lang.Boolean Collect) {
        this.mCollect = Collect;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setData(@Nullable cn.telleto.android.digitize.pojo.DictWord Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setCount(@Nullable java.lang.Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setPos(@Nullable java.lang.Integer Pos) {
        this.mPos = Pos;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed by this layout, so no change is handled and the call always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a setter that runs after this keeps
            // its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean collect = mCollect;
        cn.telleto.android.digitize.pojo.DictWord data = mData;
        java.lang.Integer count = mCount;
        java.lang.Integer pos = mPos;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        java.lang.String dataWord = null;
        java.util.List<cn.telleto.android.digitize.pojo.DictWord.DictPronounce> dataDictPronList = null;
        int dataFamiliar = 0;
        java.lang.String composeNodeHelpersJoinPosAndDefDataPosDataDef = null;
        boolean noneDataDefIsEmpty = false;
        boolean dataFamiliarEq4 = false;
        java.lang.String cardPage = null;
        android.graphics.drawable.Drawable collectIvWordCollectGetContextCollectR_drawable_ic_collect_selectedR_drawable_ic_collect_unselect = null;
        int learningOrMainColor = 0;
        int tvWordTextColor = 0;

        // Mask 0x22 is data or full invalidate. A null data leaves def null, which counts as not
        // empty, so contentFl stays visible and familiar stays 0.
        if ((dirtyFlags & 0x22L) != 0) {
            java.lang.String dataDef = null;
            java.lang.String dataPos = null;
            if (data != null) {
                // read data.def
                dataDef = data.getDef();
                // read data.pos
                dataPos = data.getPos();
                // read data.word
                dataWord = data.getWord();
                // read data.dictPronList
                dataDictPronList = data.getDictPronList();
                // read data.familiar
                dataFamiliar = data.getFamiliar();
            }


            // read ComposeNodeHelpers.joinPosAndDef(dataPos, dataDef)
            composeNodeHelpersJoinPosAndDefDataPosDataDef = ComposeNodeHelpers.joinPosAndDef(dataPos, dataDef);
            // read data.def.isEmpty()
            boolean dataDefIsEmpty = dataDef != null ? dataDef.isEmpty() : false;
            // read !(data.def.isEmpty())
            noneDataDefIsEmpty = !dataDefIsEmpty;
            // read (data.familiar) == (4)
            dataFamiliarEq4 = dataFamiliar == 4;
            // The branch taken is stored as a local bit; only 0x40 (familiar not 4) is tested
            // below, to decide whether the learning or main color must be resolved.
            if (dataFamiliarEq4) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        // Runs when count, pos or full invalidate changed. With pos 2 and count 10, posPlus1 is 3
        // and card_page is formatted with 3 and 10. A null pos unboxes to 0 and gives 1, while
        // count is passed on as it is.
        if ((dirtyFlags & 0x2cL) != 0) {



                // read (pos) + (1)
                int posPlus1 = safeUnbox(pos) + 1;
                // read @string/card_page
                cardPage = pageTitleTv.getResources().getString(R.string.card_page, posPlus1, count);
        }
        if ((dirtyFlags & 0x21L) != 0) {
                // A null collect unboxes to false, so the unselected icon is shown.
                boolean collectUnboxed = safeUnbox(collect);
                dirtyFlags |= collectUnboxed ? 0x800L : 0x400L;


                // read androidx.appcompat.content.res.AppCompatResources.getDrawable(ivWordCollect.getContext(), collect ? R.drawable.ic_collect_selected : R.drawable.ic_collect_unselect)
                collectIvWordCollectGetContextCollectR_drawable_ic_collect_selectedR_drawable_ic_collect_unselect = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivWordCollect.getContext(), collectUnboxed ? R.drawable.ic_collect_selected : R.drawable.ic_collect_unselect);
        }
        // Reached only when data was processed and familiar is not 4. Familiar 2 picks
        // color_review_learning, while 0 or a negative value picks font_color_main.
        if ((dirtyFlags & 0x40L) != 0) {
            // read (data.familiar) > (0)
            boolean dataFamiliarGt0 = dataFamiliar > 0;
            dirtyFlags |= dataFamiliarGt0 ? 0x200L : 0x100L;
            learningOrMainColor = getColorFromResource(tvWord, dataFamiliarGt0 ? R.color.color_review_learning : R.color.font_color_main);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Familiar 4 overrides both other colors; in that case learningOrMainColor was never
            // set and stays 0, unused.
            tvWordTextColor = dataFamiliarEq4 ? getColorFromResource(tvWord, R.color.color_review_master) : learningOrMainColor;
        }


        // View updates use the same masks as the computations above, so a view is touched only
        // when one of its inputs or the full invalidate bit is set.
        if ((dirtyFlags & 0x22L) != 0) {


            cn.telleto.android.digitize.base.binding.AnimateBindingAdapter.setSolidVisible(this.contentFl, noneDataDefIsEmpty);
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.tvWord, dataWord);
            this.tvWord.setTextColor(tvWordTextColor);
            cn.telleto.android.digitize.base.binding.StringBindingAdapter.text2Html(this.wordDefineTv, composeNodeHelpersJoinPosAndDefDataPosDataDef);
            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.refreshList(this.wordPronounceRv, dataDictPronList);
        }
        if ((dirtyFlags & 0x21L) != 0) {


            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivWordCollect, collectIvWordCollectGetContextCollectR_drawable_ic_collect_selectedR_drawable_ic_collect_unselect);
        }
        if ((dirtyFlags & 0x2cL) != 0) {


            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pageTitleTv, cardPage);
        }
        // The adapter is applied when it or the full invalidate bit changes, separately from the
        // list refresh that data drives.
        if ((dirtyFlags & 0x30L) != 0) {


            cn.telleto.android.digitize.base.binding.RecyclerViewBindingAdapter.setAdapter(this.wordPronounceRv, adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): collect
        flag 1 (0x2L): data
        flag 2 (0x4L): count
        flag 3 (0x8L): pos
        flag 4 (0x10L): adapter
        flag 5 (0x20L): invalidateAll
        flag 6 (0x40L): data.familiar == 4 is false
        flag 7 (0x80L): data.familiar == 4 is true
        flag 8 (0x100L): data.familiar > 0 is false
        flag 9 (0x200L): data.familiar > 0 is true
        flag 10 (0x400L): collect is false
        flag 11 (0x800L): collect is true
    flag mapping end*/
}
