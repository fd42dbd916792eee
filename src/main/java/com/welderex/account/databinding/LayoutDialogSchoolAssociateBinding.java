/*
 * Binds layout layout_dialog_school_associate: a LinearLayout holding a school list, a text input,
 * a delete icon, a right-hand button and a top RelativeLayout. bind checks these five children in
 * order and stores all but the top container. inflate builds the tree unattached and hands the
 * root to bind.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.account.R;

public final class LayoutDialogSchoolAssociateBinding implements ViewBinding {
    public final ImageView schoolDeleteIcon;
    public final EditText schoolInput;
    public final RecyclerView schoolList;
    public final TextView rightButton;
    public final LinearLayout root;

    /**
     * The parameter order (list, input, delete icon, button) differs from the field order above.
     * bind passes the views in lookup order.
     */
    public LayoutDialogSchoolAssociateBinding(LinearLayout linearLayout, RecyclerView recyclerView, EditText editText, ImageView imageView, TextView textView) {
        this.root = linearLayout;
        this.schoolList = recyclerView;
        this.schoolInput = editText;
        this.schoolDeleteIcon = imageView;
        this.rightButton = textView;
    }

    @NonNull
    public static LayoutDialogSchoolAssociateBinding bind(@NonNull View view) {
        // Lookup order is list, input, delete icon, button, top container, and id is updated
        // before each. With the list and input found but iv_school_del missing, the message names
        // iv_school_del.
        int id = R.id.init_school_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.init_school_list);
        if (recyclerView != null) {
            id = R.id.input_school;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.input_school);
            if (editText != null) {
                id = R.id.iv_school_del;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_school_del);
                if (imageView != null) {
                    id = R.id.right_btn;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.right_btn);
                    if (textView != null) {
                        // top_view is required to exist but is not passed to the constructor, so
                        // it is reachable only through the root.
                        id = R.id.top_view;
                        if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.top_view)) != null) {
                            return new LayoutDialogSchoolAssociateBinding((LinearLayout) view, recyclerView, editText, imageView, textView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutDialogSchoolAssociateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static LayoutDialogSchoolAssociateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false keeps the dialog's own LinearLayout as the view returned to bind.
        // viewGroup supplies layout params and, when attachToParent is true, is the parent to add
        // to, so it must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.layout_dialog_school_associate, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
