/*
 * Binds the menu pad layout, a LinearLayout root (slot 0) holding an ImageView (slot 1), and turns
 * a tap on the image into a back navigation. The image's click listener is one callback object
 * with source id 1 that calls _internalCallbackOnClick. That method reads mNav at click time and
 * pops the back stack if it is set. setNav stores the controller, sets bit 0 and requests a
 * rebind. executeBindings attaches the listener only when bit 1, set by invalidateAll, is present.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMenuPadBindingImpl extends FragmentMenuPadBinding implements cn.telleto.android.digitize.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views; mapBindings finds both slots by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback66;

    public FragmentMenuPadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root layout, 1 is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMenuPadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback66 = new cn.telleto.android.digitize.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, the bit executeBindings tests before attaching the click
                // listener.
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
        // 49 is the binding id of the nav variable
        if (49 == variableId) {
            // A value that is not a NavController fails this cast with a ClassCastException.
            setNav((androidx.navigation.NavController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNav(@Nullable androidx.navigation.NavController Nav) {
        // The listener is not re-attached for a new controller; the callback reads mNav on each
        // click, so the new value takes effect at once.
        this.mNav = Nav;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever marks this binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so a flag set by another thread during this pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the mask is 0x2, so 0x2 & 0x2 attaches the listener; after only
        // setNav the mask is 0x1, 0x1 & 0x2 is 0, and the listener already in place is left alone.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback66);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        androidx.navigation.NavController nav = mNav;
        // nav != null
        boolean nav_android_databinding_adapters_ViewBindingAdapter_isClickable = false;



        // A click while nav is null does nothing; sourceId is not checked because there is a
        // single callback.
        nav_android_databinding_adapters_ViewBindingAdapter_isClickable = (nav) != (null);
        if (nav_android_databinding_adapters_ViewBindingAdapter_isClickable) {

            nav.popBackStack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nav
        flag 1 (0x2L): null
    flag mapping end*/
}
