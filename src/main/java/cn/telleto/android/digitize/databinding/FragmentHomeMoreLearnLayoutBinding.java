/*
 * Gives typed, non-null handles to the views of the "more learn" layout: an add row with icon and
 * text, two hint texts, and the containers around them. Static inflate overloads create the layout
 * from fragment_home_more_learn_layout, and bind overloads wrap a view already inflated from it.
 * Each overload without a component argument fetches the default binding component and delegates
 * to its component-taking variant, which calls the data binding base class. A concrete subclass
 * supplies the views through the constructor.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class FragmentHomeMoreLearnLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addIcon;

    @NonNull
    public final TextView addText;

    @NonNull
    public final TextView hint1;

    @NonNull
    public final TextView hint2;

    @NonNull
    public final LinearLayout llAdd;

    @NonNull
    public final LinearLayout moreLearnLl;

    @NonNull
    public final RelativeLayout rlAddMoreColumn;

    /**
     * Stores each view once in a final field. The local field count is handed to the base class to
     * size its observer table.
     */
    public FragmentHomeMoreLearnLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView addIcon, TextView addText, TextView hint1,
            TextView hint2, LinearLayout llAdd, LinearLayout moreLearnLl,
            RelativeLayout rlAddMoreColumn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addIcon = addIcon;
        this.addText = addText;
        this.hint1 = hint1;
        this.hint2 = hint2;
        this.llAdd = llAdd;
        this.moreLearnLl = moreLearnLl;
        this.rlAddMoreColumn = rlAddMoreColumn;
    }

    /**
     * attachToRoot decides whether the inflated tree is added to root or only takes its layout
     * params.
     */
    @NonNull
    public static FragmentHomeMoreLearnLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeMoreLearnLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates fragment_home_more_learn_layout and returns the binding for it, typed by the
        // explicit type argument.
        return ViewDataBinding.<FragmentHomeMoreLearnLayoutBinding>inflateInternal(inflater, R.layout.fragment_home_more_learn_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeMoreLearnLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeMoreLearnLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the root gets no parent layout params here.
        return ViewDataBinding.<FragmentHomeMoreLearnLayoutBinding>inflateInternal(inflater, R.layout.fragment_home_more_learn_layout, null, false, component);
    }

    public static FragmentHomeMoreLearnLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeMoreLearnLayoutBinding bind(@NonNull View view,
                                                         @Nullable Object component) {
        // Looks up the binding class through the layout id. That is why casting to this type holds
        // for views from this layout.
        return (FragmentHomeMoreLearnLayoutBinding)bind(component, view, R.layout.fragment_home_more_learn_layout);
    }
}
