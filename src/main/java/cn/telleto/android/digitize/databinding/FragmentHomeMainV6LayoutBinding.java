/*
 * Declares the typed view handle for fragment_home_main_v6_layout. It has twenty-two final fields:
 * five are nested bindings for included layouts (banner, book index, title input, logo transition,
 * suggest), and the rest are plain views such as the AppBarLayout, Toolbar, ComposeView and
 * ObservableScrollView. The concrete subclass passes every reference through the single
 * constructor. All static factories end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.fragment_home_main_v6_layout, so a caller either inflates a fresh tree or wraps
 * one already inflated from that layout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.widgets.ObservableScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentHomeMainV6LayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final TextView columnsItemTitle;

  /**
   * A Compose host inside the view tree; this binding only holds the reference and never sets its
   * content.
   */
  @NonNull
  public final ComposeView compostRobotList;

  /**
   * Also the container that hosts the included logo-transition layout, per the subclass's include
   * table.
   */
  @NonNull
  public final CollapsingToolbarLayout ctlToolbarLayout;

  @NonNull
  public final FrameLayout flHomeInputContent;

  @NonNull
  public final ImageView icHomeEnglishNameExpanded;

  @NonNull
  public final ImageView icHomeMenu;

  @NonNull
  public final ImageView icHomeNotices;

  /**
   * The five include fields from here down are nested bindings, not Views, so reach their views
   * through each binding, for example with getRoot().
   */
  @NonNull
  public final LayoutHomeBannerBinding includeHomeBanner;

  @NonNull
  public final LayoutReferenceEnglishBookIndexBdBinding includeHomeIndex;

  @NonNull
  public final LayoutHomeTitleInputBdBinding includeHomeInput;

  @NonNull
  public final LayoutHomeLogoTransitionBdBinding includeHomeLogo;

  @NonNull
  public final LayoutHomeSuggestBdBinding includeHomeSuggest;

  @NonNull
  public final TextView ivDetail;

  @NonNull
  public final FrameLayout ivGiftPromotionContainer;

  @NonNull
  public final FrameLayout ivHomeFloatContainer;

  @NonNull
  public final ImageView ivHomeMenuAlert;

  @NonNull
  public final ImageView ivHomeNoticeAlert;

  @NonNull
  public final FrameLayout layoutProbation;

  @NonNull
  public final FrameLayout llContent;

  @NonNull
  public final ObservableScrollView nsvHomeMainContent;

  /**
   * This is an androidx.appcompat Toolbar, unlike the RelativeLayout held in the v5 layout's
   * toolBar field.
   */
  @NonNull
  public final Toolbar toolBar;

  /**
   * Arguments are in alphabetical order of field name and do not depend on view position.
   * _localFieldCount sets how many observed-field slots the base class keeps; the subclass passes
   * 5, one per include.
   */
  public FragmentHomeMainV6LayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarLayout, TextView columnsItemTitle,
      ComposeView compostRobotList, CollapsingToolbarLayout ctlToolbarLayout,
      FrameLayout flHomeInputContent, ImageView icHomeEnglishNameExpanded, ImageView icHomeMenu,
      ImageView icHomeNotices, LayoutHomeBannerBinding includeHomeBanner,
      LayoutReferenceEnglishBookIndexBdBinding includeHomeIndex,
      LayoutHomeTitleInputBdBinding includeHomeInput,
      LayoutHomeLogoTransitionBdBinding includeHomeLogo,
      LayoutHomeSuggestBdBinding includeHomeSuggest, TextView ivDetail,
      FrameLayout ivGiftPromotionContainer, FrameLayout ivHomeFloatContainer,
      ImageView ivHomeMenuAlert, ImageView ivHomeNoticeAlert, FrameLayout layoutProbation,
      FrameLayout llContent, ObservableScrollView nsvHomeMainContent, Toolbar toolBar) {
    // Each argument is then stored once into its final field, so the references never change after
    // construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.columnsItemTitle = columnsItemTitle;
    this.compostRobotList = compostRobotList;
    this.ctlToolbarLayout = ctlToolbarLayout;
    this.flHomeInputContent = flHomeInputContent;
    this.icHomeEnglishNameExpanded = icHomeEnglishNameExpanded;
    this.icHomeMenu = icHomeMenu;
    this.icHomeNotices = icHomeNotices;
    this.includeHomeBanner = includeHomeBanner;
    this.includeHomeIndex = includeHomeIndex;
    this.includeHomeInput = includeHomeInput;
    this.includeHomeLogo = includeHomeLogo;
    this.includeHomeSuggest = includeHomeSuggest;
    this.ivDetail = ivDetail;
    this.ivGiftPromotionContainer = ivGiftPromotionContainer;
    this.ivHomeFloatContainer = ivHomeFloatContainer;
    this.ivHomeMenuAlert = ivHomeMenuAlert;
    this.ivHomeNoticeAlert = ivHomeNoticeAlert;
    this.layoutProbation = layoutProbation;
    this.llContent = llContent;
    this.nsvHomeMainContent = nsvHomeMainContent;
    this.toolBar = toolBar;
  }

  @NonNull
  public static FragmentHomeMainV6LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. With attachToRoot false, root only supplies
    // layout params and the caller adds the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeMainV6LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view gets no parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeMainV6LayoutBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating one, so view must be the root inflated from
    // fragment_home_main_v6_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeMainV6LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in inflateInternal with this layout id; this one takes an
    // explicit component in place of the default.
    return ViewDataBinding.<FragmentHomeMainV6LayoutBinding>inflateInternal(inflater, R.layout.fragment_home_main_v6_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeMainV6LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with parent null and attachToRoot false.
    return ViewDataBinding.<FragmentHomeMainV6LayoutBinding>inflateInternal(inflater, R.layout.fragment_home_main_v6_layout, null, false, component);
  }

  @Deprecated
  public static FragmentHomeMainV6LayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from this layout id.
    return (FragmentHomeMainV6LayoutBinding)bind(component, view, R.layout.fragment_home_main_v6_layout);
  }
}
