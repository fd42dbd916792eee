/*
 * Binds the hdb_item_stroke_word layout. inflate builds the view and passes it to bind, which
 * looks up the divider and the stroke-word text by id and wraps them with the root
 * ConstraintLayout, throwing if either view is missing.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public final class StrokeWordItemBinding implements ViewBinding {
    @NonNull
    public final View dividerView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView strokeWordText;

    public StrokeWordItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.dividerView = view;
        this.strokeWordText = textView;
    }

    @NonNull
    public static StrokeWordItemBinding bind(@NonNull View view) {
        // i holds the id currently being looked up, so the exception names the first missing view:
        // divider if it is absent, otherwise tv_stroke_word.
        int i = R.id.divider;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.divider);
        if (findChildViewById != null) {
            i = R.id.tv_stroke_word;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_stroke_word);
            if (textView != null) {
                // The root is cast to ConstraintLayout, so a layout with another root type would
                // throw ClassCastException here.
                return new StrokeWordItemBinding((ConstraintLayout) view, findChildViewById, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static StrokeWordItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a parent the view gets no parent layout params and is not attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static StrokeWordItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false lets the parent supply layout params without adding
        // the view; the view is added only when z is true, and bind receives the item itself
        // rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.hdb_item_stroke_word, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
