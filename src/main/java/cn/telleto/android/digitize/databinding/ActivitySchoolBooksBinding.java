/*
 * Binds the activity_school_books layout and exposes its FragmentContainerView as navReviewHost.
 * The static inflate overloads create the view tree and the binding together, while bind wraps a
 * view that is already inflated.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import cn.telleto.android.digitize.R;

public abstract class ActivitySchoolBooksBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navReviewHost;

  /**
   * Takes the views a concrete subclass has already located; _localFieldCount is how many observed
   * fields that subclass tracks and goes straight to ViewDataBinding.
   */
  public ActivitySchoolBooksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navReviewHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navReviewHost = navReviewHost;
  }

  @NonNull
  public static ActivitySchoolBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component; root only supplies layout parameters unless
    // attachToRoot is true, in which case the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySchoolBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySchoolBooksBinding>inflateInternal(inflater, R.layout.activity_school_books, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySchoolBooksBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the returned root is detached and gets no layout
    // parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySchoolBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySchoolBooksBinding>inflateInternal(inflater, R.layout.activity_school_books, null, false, component);
  }

  public static ActivitySchoolBooksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySchoolBooksBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_school_books.
    return (ActivitySchoolBooksBinding)bind(component, view, R.layout.activity_school_books);
  }
}
