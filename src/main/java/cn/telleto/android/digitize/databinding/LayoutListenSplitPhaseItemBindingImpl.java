/*
 * Binds one ExamPhaseInfo to a phase row: its title and subtitle as text, a progress-over-count
 * page string, and colors and visibility chosen from its finished and passed flags. setData marks
 * bit 0x1 and invalidateAll marks bit 0x2. executeBindings reads the entity once when either bit
 * is set and then updates every bound view. Only on a full rebind (bit 0x2) does it also set the
 * tvTaskFinishTag text.
 */
package cn.telleto.android.digitize.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.base.binding.AnimateBindingAdapter;

public class LayoutListenSplitPhaseItemBindingImpl extends LayoutListenSplitPhaseItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only iv_item_circle is looked up by id, into slot 9; slots 0–8 hold the views this class
        // updates.
        sViewsWithIds.put(R.id.iv_item_circle, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView8;

    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutListenSplitPhaseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the superclass slots 9, 2 and 7 and 0 observable fields; the remaining updated slots
     * become private fields here.
     */
    private LayoutListenSplitPhaseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvPhaseName.setTag(null);
        this.tvTaskFinishTag.setTag(null);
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
        if (21 == variableId) {
            setData((cn.telleto.android.digitize.pojo.ExamPhaseInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable cn.telleto.android.digitize.pojo.ExamPhaseInfo Data) {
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
        // Taking and clearing the bits under the lock keeps a setData made during binding for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataSubtitle = null;
        boolean dataPassed = false;
        cn.telleto.android.digitize.pojo.ExamPhaseInfo data = mData;
        boolean dataFinished = false;
        int dataProgress = 0;
        int dataCount = 0;
        java.lang.String dataTitle = null;
        int mboundView1BackgroundColor = 0;
        int mboundView5BackgroundColor = 0;
        int mboundView6TextColor = 0;
        boolean dataFinishedBoolean = false;
        boolean dataPassed1 = false;
        java.lang.String mboundView3Text = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data every value keeps its default: null title and subtitle, both
                // flags false, and progress and count 0. The row then renders as unfinished and
                // unpassed, with a page string formatted from 0 and 0.
                if (data != null) {
                    // read data.getTitle()
                    dataTitle = data.getTitle();
                    // read data.getPassed()
                    dataPassed = data.getPassed();
                    // read data.getFinished()
                    dataFinished = data.getFinished();
                    // read data.getSubtitle()
                    dataSubtitle = data.getSubtitle();
                    // read data.getCount()
                    dataCount = data.getCount();
                    // read data.getProgress()
                    dataProgress = data.getProgress();
                }
            // These extra bits record which branch was taken. None of them overlap 0x3 or 0x2, so
            // the later mask checks still see only the bits that came from mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataFinished) {
                    dirtyFlags |= 0x2a0L;
                }
                else {
                    dirtyFlags |= 0x150L;
                }
            }


                // read !data.getPassed()
                dataPassed1 = !dataPassed;
                // Finished phases use listen_phase_bg for both backgrounds with base_white
                // subtitle text. Other phases use exam_phase_bg_else and base_white backgrounds
                // with font_color_main text.
                if (dataFinished) {
                    mboundView1BackgroundColor = ViewDataBinding.getColorFromResource(mboundView1, R.color.listen_phase_bg);
                    mboundView6TextColor = ViewDataBinding.getColorFromResource(mboundView6, R.color.base_white);
                    mboundView5BackgroundColor = ViewDataBinding.getColorFromResource(mboundView5, R.color.listen_phase_bg);
                }
                else {
                    mboundView1BackgroundColor = ViewDataBinding.getColorFromResource(mboundView1, R.color.exam_phase_bg_else);
                    mboundView6TextColor = ViewDataBinding.getColorFromResource(mboundView6, R.color.font_color_main);
                    mboundView5BackgroundColor = ViewDataBinding.getColorFromResource(mboundView5, R.color.base_white);
                }
                // read !data.getFinished()
                dataFinishedBoolean = !dataFinished;
                // Boxes progress and count as the format arguments for easy_wrong_page, in that
                // order; for example progress 3 and count 10 pass 3 then 10.
                mboundView3Text = mboundView3.getResources().getString(R.string.easy_wrong_page, java.lang.Integer.valueOf(dataProgress), java.lang.Integer.valueOf(dataCount));
            if((dirtyFlags & 0x3L) != 0) {
                if(dataPassed1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // shown only for phases that are neither passed nor finished
        boolean mboundView4Visible = (dirtyFlags & 0x3L) != 0 && dataPassed1 ? dataFinishedBoolean : false;
        // Worked case: finished true and passed false give dataPassed1 true but
        // dataFinishedBoolean false. mboundView4 therefore gets false, mboundView8 gets true and
        // tvTaskFinishTag gets false.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(mboundView1BackgroundColor));
            TextViewBindingAdapter.setText(this.mboundView3, mboundView3Text);
            AnimateBindingAdapter.setSolidVisible(this.mboundView4, mboundView4Visible);
            ViewBindingAdapter.setBackground(this.mboundView5, Converters.convertColorToDrawable(mboundView5BackgroundColor));
            TextViewBindingAdapter.setText(this.mboundView6, dataSubtitle);
            this.mboundView6.setTextColor(mboundView6TextColor);
            AnimateBindingAdapter.setSolidVisible(this.mboundView8, dataFinished);
            TextViewBindingAdapter.setText(this.tvPhaseName, dataTitle);
            AnimateBindingAdapter.setSolidVisible(this.tvTaskFinishTag, dataFinishedBoolean);
        }
        // Runs only on a full rebind, after the visibility update above. The locked text is
        // therefore applied at the first bind and on invalidateAll, but a later setData (bit 0x1
        // only) leaves whatever text tvTaskFinishTag already has.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.tvTaskFinishTag, this.tvTaskFinishTag.getResources().getString(R.string.review_task_locked));
        }
    }
}
