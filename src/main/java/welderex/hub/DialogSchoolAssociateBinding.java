/*
 * Binds the school-association dialog layout to typed view fields. inflate builds the view
 * hierarchy from layout_dialog_school_associate and hands it to bind. bind looks up each required
 * child by id and either returns a binding holding them or throws. The root view must be a
 * LinearLayout, because bind casts it directly, and getRoot returns that root.
 */
package welderex.hub;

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

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public final class DialogSchoolAssociateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView initSchoolList;
    @NonNull
    public final EditText inputSchool;
    @NonNull
    public final ImageView ivSchoolDel;
    @NonNull
    public final TextView rightBtn;

    public DialogSchoolAssociateBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull EditText editText, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.initSchoolList = recyclerView;
        this.inputSchool = editText;
        this.ivSchoolDel = imageView;
        this.rightBtn = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogSchoolAssociateBinding bind(@NonNull View view) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id = R.id.init_school_list;
        // Children are checked in a fixed order, and the first missing one stops the search. For
        // example, if init_school_list and input_school exist but iv_school_del does not, id is
        // left at iv_school_del and the exception names that resource.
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
                        id = R.id.top_view;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.top_view);
                        // top_view must be present for binding to succeed, yet it is not kept in
                        // any field.
                        if (relativeLayout != null) {
                            return new DialogSchoolAssociateBinding((LinearLayout) view, recyclerView, editText, imageView, textView);
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the tracked id
        // into its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static DialogSchoolAssociateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogSchoolAssociateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout is always inflated unattached, and when z is true the view is added to
        // viewGroup afterwards. So z true requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_dialog_school_associate, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
