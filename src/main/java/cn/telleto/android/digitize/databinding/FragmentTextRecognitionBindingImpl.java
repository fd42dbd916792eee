/*
 * Concrete binding that locates nineteen id-tagged views under a root LinearLayout and passes
 * them, typed, to the base class constructor: relative layouts, card views, image views, a surface
 * view, a SegmentTabLayout and text views. Lookup is table-driven: the static id-to-slot map tells
 * mapBindings where each view goes in a 20-slot array. There are no variables or observable
 * fields, so the only runtime state is a dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package cn.telleto.android.digitize.databinding;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import android.widget.ImageView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cn.telleto.android.digitize.R;
import android.widget.RelativeLayout;
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout;
import android.view.SurfaceView;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentTextRecognitionBindingImpl extends FragmentTextRecognitionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so no nested binding slots are reserved.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 19 in alphabetical order of id name, and each number must match the
        // position of its cast in the private constructor; for example, my_surface_view maps to
        // slot 13, which is cast to SurfaceView.
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.camera_left_view, 1);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.content, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.img_english_press, 3);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.img_press, 4);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_albumn, 5);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_back, 6);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_english_flash, 7);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_english_switch, 8);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_flash, 9);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.iv_target, 10);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.layout_bottom, 11);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.layout_english_bottom, 12);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.my_surface_view, 13);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.select_view, 14);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tes_bg, 15);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_english_press, 16);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_press, 17);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_target, 18);
        sViewsWithIds.put(cn.telleto.android.digitize.R.id.tv_tip, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTextRecognitionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the nineteen mapped ids plus slot 0 for the root; tv_tip, mapped to 19, takes the
        // last slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentTextRecognitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are tracked. The casts follow
        // slot order, and a view whose real type differs from its cast throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.view.SurfaceView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker that mapBindings relied on; setRootTag
        // then stores this binding on root so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses, and any nonzero value means a rebind
                // is pending.
                mDirtyFlags = 0x1L;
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
        // No variables exist on this binding, so every id is rejected with false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a rebind only clears the flags; hasPendingBindings then
        // reports false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
