/*
 * Holds typed references to the views of the activity_webview_show layout: a toolbar row with back
 * and close images and a title, a loading row, and a frame for web content, all under a
 * RelativeLayout root. Both inflate overloads build the view tree and pass it to bind. bind looks
 * up each required child by ID and creates the binding only when all six are found.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public final class ActivityWebviewShowBinding implements ViewBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llLoading;
    @NonNull
    public final LinearLayout llToolbar;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView tvToolbarTitle;
    @NonNull
    public final FrameLayout webviewContent;

    /**
     * Stores the given views as they are; bind is the path that checks each one exists before
     * calling this.
     */
    public ActivityWebviewShowBinding(@NonNull RelativeLayout root, @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull LinearLayout llLoading, @NonNull LinearLayout llToolbar, @NonNull TextView tvToolbarTitle, @NonNull FrameLayout webviewContent) {
        this.rootView = root;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.llLoading = llLoading;
        this.llToolbar = llToolbar;
        this.tvToolbarTitle = tvToolbarTitle;
        this.webviewContent = webviewContent;
    }

    @NonNull
    public static ActivityWebviewShowBinding bind(@NonNull View rootView) {
        // iV always holds the ID of the lookup in progress, so when a lookup returns null the
        // exception below names exactly that view; lookups run in field order and stop at the
        // first miss.
        int iV = R.id.iv_back;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
        if (ivBack != null) {
            iV = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
            if (ivClose != null) {
                iV = R.id.ll_loading;
                LinearLayout llLoading = ViewBindings.findChildViewById(rootView, R.id.ll_loading);
                if (llLoading != null) {
                    iV = R.id.ll_toolbar;
                    LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, R.id.ll_toolbar);
                    if (llToolbar != null) {
                        iV = R.id.tv_toolbar_title;
                        TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, R.id.tv_toolbar_title);
                        if (tvToolbarTitle != null) {
                            iV = R.id.webview_content;
                            FrameLayout webviewContent = ViewBindings.findChildViewById(rootView, R.id.webview_content);
                            if (webviewContent != null) {
                                // The root is cast to RelativeLayout, so a layout whose root is
                                // another view type fails here with ClassCastException rather than
                                // the missing-view error.
                                return new ActivityWebviewShowBinding((RelativeLayout) rootView, ivBack, ivClose, llLoading, llToolbar, tvToolbarTitle, webviewContent);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the stored ID into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(iV));
    }

    @NonNull
    public static ActivityWebviewShowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return ActivityWebviewShowBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebviewShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        ActivityWebviewShowBinding activityWebviewShowBinding0;
        // attachToRoot is false even when attaching, so inflate returns the layout's own root
        // rather than the parent; a non-null parent still supplies layout params.
        View view0 = inflater.inflate(R.layout.activity_webview_show, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(view0);
        }
        activityWebviewShowBinding0 = ActivityWebviewShowBinding.bind(view0);
        return activityWebviewShowBinding0;
    }

    @Override  // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
