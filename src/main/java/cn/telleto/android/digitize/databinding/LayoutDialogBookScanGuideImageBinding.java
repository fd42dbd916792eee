/*
 * Exposes the three identified views of layout_dialog_book_scan_guide_image as final typed fields,
 * along with the bind and inflate factories for that layout. The overloads without a component
 * take DataBindingUtil's default component and forward to the component-taking forms. Those forms
 * pass R.layout.layout_dialog_book_scan_guide_image to ViewDataBinding. The binding class returned
 * for that id assigns the fields through the constructor. It has the same field names as the
 * activate-successful binding, minus vConfirm.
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

public abstract class LayoutDialogBookScanGuideImageBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout cvWrongPopupCard;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivCover;

    /**
     * The views must arrive already cast. These assignments are the only place the final fields
     * are set, so a binding never switches to other views.
     */
    public LayoutDialogBookScanGuideImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout cvWrongPopupCard, ImageView ivClose, ImageView ivCover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvWrongPopupCard = cvWrongPopupCard;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
    }

    public static LayoutDialogBookScanGuideImageBinding bind(@NonNull View view) {
        // Binds an already-inflated tree using the registered default component, which may be
        // null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogBookScanGuideImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which binding class ViewDataBinding.bind builds. The cast narrows
        // the result to this class.
        return (LayoutDialogBookScanGuideImageBinding)bind(component, view, R.layout.layout_dialog_book_scan_guide_image);
    }

    @NonNull
    public static LayoutDialogBookScanGuideImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a null parent with attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogBookScanGuideImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The inflated root is returned unattached. The caller is responsible for placing
        // getRoot().
        return ViewDataBinding.<LayoutDialogBookScanGuideImageBinding>inflateInternal(inflater, R.layout.layout_dialog_book_scan_guide_image, null, false, component);
    }

    @NonNull
    public static LayoutDialogBookScanGuideImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component, then the four-argument overload inflates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogBookScanGuideImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the new view joins root. Otherwise root
        // only contributes layout parameters.
        return ViewDataBinding.<LayoutDialogBookScanGuideImageBinding>inflateInternal(inflater, R.layout.layout_dialog_book_scan_guide_image, root, attachToRoot, component);
    }
}
