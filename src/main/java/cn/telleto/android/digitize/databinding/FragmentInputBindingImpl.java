/*
 * Concrete binding for fragment_input. It wires an included keyboard layout and a view stub into
 * the parent's fields and ties their rebinding to this binding. The static tables give the root
 * slot 0, the include slot 1, the stub slot 2 and the container slot 3. There are two dirty bits:
 * 0x2 marks this binding for a full rebind, and 0x1 records a change that the keyboard reports
 * through onFieldChange. executeBindings clears both, then runs the keyboard's bindings and, once
 * the stub has a binding, the stub's. hasPendingBindings also asks the keyboard.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public class FragmentInputBindingImpl extends FragmentInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 4 matches the bindings array. Index 0 says the include sits inside the root view,
        // and the arrays give the include's tag name, its slot 1 and its layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_search_keyboard_bd"},
            new int[] {1},
            new int[] {cn.telleto.android.digitize.R.layout.layout_search_keyboard_bd});
        sViewsWithIds = new android.util.SparseIntArray();
        // The id slots continue after the include: the stub takes 2 and the container 3.
        sViewsWithIds.put(R.id.input_view_stub, 2);
        sViewsWithIds.put(R.id.keyboard_container, 3);
    }

    public FragmentInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root, include, stub and container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the included binding is field 0, which onFieldChange dispatches.
        super(bindingComponent, root, 1
            , (cn.telleto.android.digitize.databinding.LayoutSearchKeyboardBdBinding) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Makes this binding the container of the keyboard binding; the next statement gives the
        // stub the same link.
        setContainedBinding(this.inputSearchKeyboard);
        this.inputViewStub.setContainingBinding(this);
        // Here the root LinearLayout is viewgroupRoot (slot 0), so its tag is cleared through that
        // field.
        this.viewgroupRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this binding's own bit; 0x1 is kept for keyboard changes.
                mDirtyFlags = 0x2L;
        }
        // Cascades, so the included layout also rebinds.
        inputSearchKeyboard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or the keyboard has dirty bits.
        if (inputSearchKeyboard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables: nothing is stored, and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same lifecycle owner as this one.
        inputSearchKeyboard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only field; any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeInputSearchKeyboard((cn.telleto.android.digitize.databinding.LayoutSearchKeyboardBdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInputSearchKeyboard(cn.telleto.android.digitize.databinding.LayoutSearchKeyboardBdBinding InputSearchKeyboard, int fieldId) {
        switch (fieldId) {
            // Only BR._all counts. Any specific field id falls through and returns false.
            case cn.telleto.android.digitize.BR._all: {
                synchronized(this) {
                        // The OR keeps a pending full rebind: for example, flags of 0x2 become
                        // 0x3.
                        mDirtyFlags |= 0x1L;
                }
                // Returning true makes ViewDataBinding request a rebind.
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child bindings run, so a change raised while they run
            // sets a new bit instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(inputSearchKeyboard);
        // getBinding stays null until the stub is inflated and its layout has a binding.
        if (inputViewStub.getBinding() != null) {
            executeBindingsOn(inputViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
