/*
 * Abstract binding type for the fragment_input_handwriting layout. It exposes six final view
 * references: a handwriting board view, a backspace ImageView, two RadioButtons, a RadioGroup and
 * a RecyclerView. Every inflate overload resolves to inflateInternal with
 * R.layout.fragment_input_handwriting, and every bind overload resolves to bind with that layout
 * id. The shorter overloads fill in DataBindingUtil's default component.
 * FragmentInputHandwritingBindingImpl takes the views out of its mapped array and passes them to
 * the constructor.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

import com.welderex.ocr.widget.AppHandWritingBoardView;

public abstract class FragmentInputHandwritingBinding extends ViewDataBinding {

    /**
     * A custom board view from the com.welderex.ocr.widget package; it is held with its exact
     * type, so callers can reach its own methods.
     */
    @NonNull
    public final AppHandWritingBoardView handCanvas;

    @NonNull
    public final ImageView ivBackspace;

    @NonNull
    public final RadioButton rbChinese;

    @NonNull
    public final RadioButton rbEng;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final RadioGroup rgLanguage;

    /**
     * Only stores references. The parameters are in alphabetical order, not slot order (rbChinese
     * is slot 5, recycleView slot 3), so a new view has to go into this signature and into the
     * subclass call in matching positions.
     */
    public FragmentInputHandwritingBinding(Object _bindingComponent, View _root, int _localFieldCount, AppHandWritingBoardView handCanvas,
        ImageView ivBackspace, RadioButton rbChinese, RadioButton rbEng, RecyclerView recycleView,
        RadioGroup rgLanguage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.handCanvas = handCanvas;
        this.ivBackspace = ivBackspace;
        this.rbChinese = rbChinese;
        this.rbEng = rbEng;
        this.recycleView = recycleView;
        this.rgLanguage = rgLanguage;
    }

    @NonNull
    public static FragmentInputHandwritingBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload: no parent, not attached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInputHandwritingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentInputHandwritingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated layout is added to root;
        // otherwise root only supplies layout params, if any.
        return androidx.databinding.ViewDataBinding.<FragmentInputHandwritingBinding>inflateInternal(inflater, R.layout.fragment_input_handwriting, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentInputHandwritingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false: the returned view stands alone.
        return androidx.databinding.ViewDataBinding.<FragmentInputHandwritingBinding>inflateInternal(inflater, R.layout.fragment_input_handwriting, null, false, component);
    }

    public static FragmentInputHandwritingBinding bind(@NonNull View view) {
        // For a view that is already inflated, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentInputHandwritingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class for the view, and the result is cast to this type.
        return (FragmentInputHandwritingBinding)bind(component, view, R.layout.fragment_input_handwriting);
    }
}
