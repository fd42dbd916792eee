/*
 * Declares the binding type for the activity_word_search layout, giving typed access to seven
 * views: a search toolbar with back, clear and collection icons around an input field, and two
 * content containers. Static inflate and bind methods resolve this layout, using the default
 * binding component unless a component is passed.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

/**
 * This type declares no binding variables, so it only holds view references set once by the
 * constructor.
 */
public abstract class ActivityWordSearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBackHome;

  @NonNull
  public final ImageView ivInputDel;

  @NonNull
  public final ImageView ivUserCollection;

  @NonNull
  public final FrameLayout keyboardContent;

  @NonNull
  public final LinearLayout llSearchToobar;

  @NonNull
  public final EditText searchView;

  /**
   * The local field count passed up sets how many observable slots a subclass may register.
   */
  public ActivityWordSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView ivBackHome, ImageView ivInputDel, ImageView ivUserCollection,
      FrameLayout keyboardContent, LinearLayout llSearchToobar, EditText searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivBackHome = ivBackHome;
    this.ivInputDel = ivInputDel;
    this.ivUserCollection = ivUserCollection;
    this.keyboardContent = keyboardContent;
    this.llSearchToobar = llSearchToobar;
    this.searchView = searchView;
  }

  @NonNull
  public static ActivityWordSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent, so the new root is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id makes inflateInternal build activity_word_search; attachToRoot decides
    // whether the result is added to root.
    return ViewDataBinding.<ActivityWordSearchBinding>inflateInternal(inflater, R.layout.activity_word_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWordSearchBinding>inflateInternal(inflater, R.layout.activity_word_search, null, false, component);
  }

  /**
   * Binds an existing view of this layout with the default component.
   */
  public static ActivityWordSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_word_search.
    return (ActivityWordSearchBinding)bind(component, view, R.layout.activity_word_search);
  }
}
