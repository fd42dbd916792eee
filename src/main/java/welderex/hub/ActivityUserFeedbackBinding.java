/*
 * Binds the views of the user-feedback layout to typed fields, so callers reach the commit button,
 * text input, back icon, list and toolbar title without repeated lookups. Either inflate overload
 * builds the layout and passes the new root to bind. bind looks up each required child by ID and
 * fails on the first one that is absent. Otherwise it builds the binding, casting the root to a
 * LinearLayout, and getRoot returns that root for use as the screen's content view.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public final class ActivityUserFeedbackBinding implements ViewBinding {
    @NonNull
    public final TextView btnCommit;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final ImageView ivBack;
    /**
     * The layout's top-level view as given to bind; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final TextView tvToolbarTitle;

    public ActivityUserFeedbackBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull EditText editText, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.btnCommit = textView;
        this.etInput = editText;
        this.ivBack = imageView;
        this.recycleView = recyclerView;
        this.tvToolbarTitle = textView2;
    }

    @NonNull
    public static ActivityUserFeedbackBinding bind(@NonNull View view) {
        // i is updated before each lookup, so when a lookup returns null the exception names the
        // ID that was missing; for example, if the input field is absent, i holds R.id.et_input
        // and the message carries that resource's name.
        int i = R.id.btn_commit;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btn_commit);
        if (textView != null) {
            i = R.id.et_input;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.et_input);
            if (editText != null) {
                i = R.id.iv_back;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
                if (imageView != null) {
                    i = R.id.ll_toolbar;
                    // The toolbar container is only checked for presence; the binding does not
                    // store it.
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_toolbar);
                    if (linearLayout != null) {
                        i = R.id.recycle_view;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycle_view);
                        if (recyclerView != null) {
                            i = R.id.tv_toolbar_title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_toolbar_title);
                            if (textView2 != null) {
                                // The root itself is cast to LinearLayout, so the layout's
                                // top-level element must be one or this throws ClassCastException.
                                return new ActivityUserFeedbackBinding((LinearLayout) view, textView, editText, imageView, recyclerView, textView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityUserFeedbackBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, so the caller must add the root to a view
        // hierarchy itself.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityUserFeedbackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false and attaches manually when z is true, so the value
        // handed to bind is always the layout's own root rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.activity_user_feedback, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
