/*
 * Gives typed, non-null handles to the home tab layout: a sliding tab strip, a ViewPager inside a
 * frame, a cover view, a unit drop-down panel and its content, and the binding of an included
 * pop-up layout. Static inflate overloads create the layout from fragment_home_tab, and bind
 * overloads wrap a view already inflated from it. Overloads without a component use the default
 * component and delegate to the variants that take one. The concrete subclass builds the included
 * binding and passes it in alongside the views.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.widgets.tablayout.widget.SlidingTabExpandLayout;

import com.google.android.material.card.MaterialCardView;

public abstract class FragmentHomeTabBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flPagerRoot;

    @NonNull
    public final MaterialCardView flUnitDropPanel;

    /**
     * Holds the child binding of the included layout_tab_drop_popwindow_bd layout, not a plain
     * view. Its own views are reached through it.
     */
    @NonNull
    public final LayoutTabDropPopwindowBdBinding includeDropPop;

    @NonNull
    public final LinearLayout llUnitDropContent;

    @NonNull
    public final SlidingTabExpandLayout tabLayout;

    @NonNull
    public final View viewLayoutCover;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Each argument is stored once in a final field. The subclass passes a local field count of 1,
     * which covers the included binding.
     */
    public FragmentHomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flPagerRoot, MaterialCardView flUnitDropPanel,
            LayoutTabDropPopwindowBdBinding includeDropPop, LinearLayout llUnitDropContent,
            SlidingTabExpandLayout tabLayout, View viewLayoutCover, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flPagerRoot = flPagerRoot;
        this.flUnitDropPanel = flUnitDropPanel;
        this.includeDropPop = includeDropPop;
        this.llUnitDropContent = llUnitDropContent;
        this.tabLayout = tabLayout;
        this.viewLayoutCover = viewLayoutCover;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_home_tab and returns its binding, typed by the explicit type argument.
        return ViewDataBinding.<FragmentHomeTabBinding>inflateInternal(inflater, R.layout.fragment_home_tab, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and does not attach the result.
        return ViewDataBinding.<FragmentHomeTabBinding>inflateInternal(inflater, R.layout.fragment_home_tab, null, false, component);
    }

    public static FragmentHomeTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeTabBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the layout id to have the library build this binding for an existing view, which
        // makes the cast hold.
        return (FragmentHomeTabBinding)bind(component, view, R.layout.fragment_home_tab);
    }
}
