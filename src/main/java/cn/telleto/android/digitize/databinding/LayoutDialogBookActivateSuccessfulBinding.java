/*
 * Exposes the four identified views of layout_dialog_book_activate_successful as final typed
 * fields. It also provides the bind and inflate factories that build a binding for that layout.
 * Overloads without a component add DataBindingUtil's default component and delegate to the
 * component-taking version. Those versions call ViewDataBinding with
 * R.layout.layout_dialog_book_activate_successful. The binding class that ViewDataBinding returns
 * for that layout id fills the fields through the constructor.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class LayoutDialogBookActivateSuccessfulBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout cvWrongPopupCard;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final View vConfirm;

    /**
     * All four views must already be cast to their types. vConfirm is typed only as View, so only
     * plain View methods such as setOnClickListener are available on it without a further cast.
     */
    public LayoutDialogBookActivateSuccessfulBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout cvWrongPopupCard, ImageView ivClose, ImageView ivCover, View vConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvWrongPopupCard = cvWrongPopupCard;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.vConfirm = vConfirm;
    }

    public static LayoutDialogBookActivateSuccessfulBinding bind(@NonNull View view) {
        // Binds a view tree already inflated from this layout, using the registered default
        // component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogBookActivateSuccessfulBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind picks the binding class from the layout id. The cast narrows the
        // result to this type.
        return (LayoutDialogBookActivateSuccessfulBinding)bind(component, view, R.layout.layout_dialog_book_activate_successful);
    }

    @NonNull
    public static LayoutDialogBookActivateSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogBookActivateSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Nothing is attached. The caller must place getRoot(), for example as a dialog's content
        // view.
        return (LayoutDialogBookActivateSuccessfulBinding)ViewDataBinding.<LayoutDialogBookActivateSuccessfulBinding>inflateInternal(inflater, R.layout.layout_dialog_book_activate_successful, null, false, component);
    }

    @NonNull
    public static LayoutDialogBookActivateSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogBookActivateSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true with a non-null root, the new view is added to root. If it is
        // false, root only supplies layout parameters.
        return (LayoutDialogBookActivateSuccessfulBinding)ViewDataBinding.<LayoutDialogBookActivateSuccessfulBinding>inflateInternal(inflater, R.layout.layout_dialog_book_activate_successful, root, attachToRoot, component);
    }
}
