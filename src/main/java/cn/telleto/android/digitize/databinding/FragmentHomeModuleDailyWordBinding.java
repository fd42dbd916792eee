/*
 * Gives typed, non-null handles to the views of the daily word layout, plus static factories that
 * either inflate that layout or wrap a view already inflated from it. The inflate and bind
 * overloads without a component argument fetch the default binding component and pass it to their
 * component-taking variants. Those variants call the data binding base class with this layout's
 * resource id. A concrete subclass fills the view fields through the constructor, so callers work
 * only with this abstract type and its public fields.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

public abstract class FragmentHomeModuleDailyWordBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final LinearLayout llWord;

    @NonNull
    public final TextView tvDailyWordTitle;

    @NonNull
    public final TextView tvWordDef;

    @NonNull
    public final TextView tvWordKey;

    @NonNull
    public final TextView tvWordPinyin;

    @NonNull
    public final RecyclerView wordTypeRecycleView;

    /**
     * Each view argument is stored once in a final field. The local field count goes to the base
     * class, which sizes its table of observed fields from it.
     */
    public FragmentHomeModuleDailyWordBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivRefresh, ImageView ivSetting, LinearLayout llWord,
            TextView tvDailyWordTitle, TextView tvWordDef, TextView tvWordKey, TextView tvWordPinyin,
            RecyclerView wordTypeRecycleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRefresh = ivRefresh;
        this.ivSetting = ivSetting;
        this.llWord = llWord;
        this.tvDailyWordTitle = tvDailyWordTitle;
        this.tvWordDef = tvWordDef;
        this.tvWordKey = tvWordKey;
        this.tvWordPinyin = tvWordPinyin;
        this.wordTypeRecycleView = wordTypeRecycleView;
    }

    /**
     * With attachToRoot false the parent only supplies layout params. With true the inflated views
     * are added to it.
     */
    @NonNull
    public static FragmentHomeModuleDailyWordBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeModuleDailyWordBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates fragment_home_module_daily_word and returns the binding built for it, typed by
        // the explicit type argument.
        return ViewDataBinding.<FragmentHomeModuleDailyWordBinding>inflateInternal(inflater, R.layout.fragment_home_module_daily_word, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeModuleDailyWordBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeModuleDailyWordBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root view has no parent layout
        // params until the caller places it.
        return ViewDataBinding.<FragmentHomeModuleDailyWordBinding>inflateInternal(inflater, R.layout.fragment_home_module_daily_word, null, false, component);
    }

    public static FragmentHomeModuleDailyWordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeModuleDailyWordBinding bind(@NonNull View view,
                                                         @Nullable Object component) {
        // Asks the data binding library for the binding of a view inflated from
        // fragment_home_module_daily_word. The layout id selects this binding's concrete class,
        // which is what lets the cast succeed.
        return (FragmentHomeModuleDailyWordBinding)bind(component, view, R.layout.fragment_home_module_daily_word);
    }
}
