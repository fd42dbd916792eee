/*
 * Holds direct references to the twelve child views of a product card whose root is a CardView,
 * and binds no variables or expressions. The public constructor has mapBindings collect the views
 * into a 13-slot array, and the private constructor hands them to the parent type. invalidateAll
 * then sets the single dirty bit, and the next executeBindings pass only clears it.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class ItemUserProductBindingImpl extends ItemUserProductBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each child view id to its slot in the bindings array. Slot 0 stays free for the
        // root, so R.id.iv_cover lands in bindings[1] and R.id.tv_buy in bindings[12].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.my_course_name, 2);
        sViewsWithIds.put(R.id.tv_book_sub_title, 3);
        sViewsWithIds.put(R.id.tv_book_publisher, 4);
        sViewsWithIds.put(R.id.tv_book_status, 5);
        sViewsWithIds.put(R.id.tv_book_order, 6);
        sViewsWithIds.put(R.id.tv_book_time, 7);
        sViewsWithIds.put(R.id.tv_activate_clicktobind, 8);
        sViewsWithIds.put(R.id.ll_activate_click_login, 9);
        sViewsWithIds.put(R.id.tv_activate_account, 10);
        sViewsWithIds.put(R.id.tv_activate_clicktologin, 11);
        sViewsWithIds.put(R.id.tv_buy, 12);
    }
    // views
    @NonNull
    private final CardView mboundView0;

    public ItemUserProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers the root at slot 0 plus the twelve mapped slots 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemUserProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent's parameter order, not slot order, so slot 9, the
        // LinearLayout, goes second. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The layout has no variables, so the id and value are not stored and true is returned for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, the pass only clears the dirty bit so hasPendingBindings turns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end
    */
}
