/*
 * Holds the six identified views of layout_dialog_book_scan_guide as final typed fields and offers
 * the bind and inflate factories for that layout. Each overload without a component supplies
 * DataBindingUtil.getDefaultComponent() and calls its twin. The twin passes
 * R.layout.layout_dialog_book_scan_guide to ViewDataBinding.bind or inflateInternal. The binding
 * class returned for that layout id fills the fields through the constructor.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class LayoutDialogBookScanGuideBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout cvWrongPopupCard;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivPlayVideo;
    @NonNull
    public final CardView rootView;
    @NonNull
    public final TextView tvTitle;

    /**
     * The rootView field is whatever CardView the caller passes. It is separate from _root, which
     * goes to super and is what getRoot() returns. Do not use the two interchangeably.
     */
    public LayoutDialogBookScanGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout cvWrongPopupCard, ImageView ivClose, ImageView ivCover, ImageView ivPlayVideo,
            CardView rootView, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvWrongPopupCard = cvWrongPopupCard;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.ivPlayVideo = ivPlayVideo;
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    public static LayoutDialogBookScanGuideBinding bind(@NonNull View view) {
        // For an existing view tree. The default component may be null if none was registered.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogBookScanGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the concrete binding class. The cast gives callers this abstract
        // type.
        return (LayoutDialogBookScanGuideBinding)bind(component, view, R.layout.layout_dialog_book_scan_guide);
    }

    @NonNull
    public static LayoutDialogBookScanGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogBookScanGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The result is detached. The caller must add getRoot() to a window or container before it
        // shows.
        return ViewDataBinding.<LayoutDialogBookScanGuideBinding>inflateInternal(inflater, R.layout.layout_dialog_book_scan_guide, null, false, component);
    }

    @NonNull
    public static LayoutDialogBookScanGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies the default component to the four-argument version.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDialogBookScanGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the view is added to root. With false, root
        // only shapes the layout parameters.
        return ViewDataBinding.<LayoutDialogBookScanGuideBinding>inflateInternal(inflater, R.layout.layout_dialog_book_scan_guide, root, attachToRoot, component);
    }
}
