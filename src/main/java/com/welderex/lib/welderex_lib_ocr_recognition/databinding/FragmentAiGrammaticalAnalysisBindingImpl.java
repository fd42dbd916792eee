/*
 * Concrete binding for the grammatical analysis fragment layout. It resolves 24 view slots by id,
 * wraps the included layout in its own binding, and keeps a private reference to an unnamed
 * LinearLayout container. It declares no variables and applies no values in executeBindings. The
 * dirty flag therefore only records whether invalidateAll has run since the last pass.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welderex.lib.welderex_lib_ocr_recognition.R;

public class FragmentAiGrammaticalAnalysisBindingImpl extends FragmentAiGrammaticalAnalysisBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include metadata is given, even though include_more appears below. The included root
        // is mapped as an ordinary view at slot 2 and wrapped separately in the constructor.
        sIncludes = null;
        // Slots 0 and 1 have no entry here. The constructor treats slot 0 as the root scroll view
        // and slot 1 as the LinearLayout kept in mboundView1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_more, 2);
        sViewsWithIds.put(R.id.content_origin, 3);
        sViewsWithIds.put(R.id.sv_origin_result, 4);
        sViewsWithIds.put(R.id.tv_origin_result, 5);
        sViewsWithIds.put(R.id.iv_sentence_tts_origin, 6);
        sViewsWithIds.put(R.id.tv_maxText, 7);
        sViewsWithIds.put(R.id.iv_sentence_copy_origin, 8);
        sViewsWithIds.put(R.id.content_translation, 9);
        sViewsWithIds.put(R.id.sv_translate_result, 10);
        sViewsWithIds.put(R.id.tv_translate_result, 11);
        sViewsWithIds.put(R.id.skv_translate_loading, 12);
        sViewsWithIds.put(R.id.iv_sentence_tts, 13);
        sViewsWithIds.put(R.id.iv_sentence_copy, 14);
        sViewsWithIds.put(R.id.tv_translation_support, 15);
        sViewsWithIds.put(R.id.tv_recommend_title, 16);
        sViewsWithIds.put(R.id.skv_recommend_loading, 17);
        sViewsWithIds.put(R.id.recycle_view_recommend, 18);
        sViewsWithIds.put(R.id.tv_grammatical_analysis_one, 19);
        sViewsWithIds.put(R.id.skv_grammatical_analysis_loading, 20);
        sViewsWithIds.put(R.id.tv_grammatical_analysis_content, 21);
        sViewsWithIds.put(R.id.tv_grammatical_analysis_two, 22);
        sViewsWithIds.put(R.id.recycle_view_key_word, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentAiGrammaticalAnalysisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots are the 22 ids in the table plus the root and slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentAiGrammaticalAnalysisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the table above. For example, content_origin is 3, so bindings[3] becomes
        // contentOrigin, and bindings[0] becomes scrollView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (bindings[2] != null) ? com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutOcrItemMoreLayoutBinding.bind((View) bindings[2]) : null
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (com.welderex.widget.AppAudioPlayView) bindings[13]
            , (com.welderex.widget.AppAudioPlayView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.welderex.lib.ai.view.InterceptNestedScrollView) bindings[0]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[20]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[17]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            );
        // Slot 1 has no public field in the parent, so this class keeps its own reference to it.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the tags the layout placed on the bound views, before setRootTag links the root
        // to this binding.
        this.mboundView1.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this class ever sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock used by invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value, since no variables are declared.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because there are no bound values to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
