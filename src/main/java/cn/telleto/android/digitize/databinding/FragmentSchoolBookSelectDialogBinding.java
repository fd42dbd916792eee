/*
 * Gives typed access to the views of the school-book selection dialog layout: a content card, a
 * close button and two lists. Callers get an instance through the static bind or inflate methods.
 * Each one ends in ViewDataBinding's bind or inflateInternal with the
 * fragment_school_book_select_dialog layout id, and the result is cast to this type. The overloads
 * without a component argument pass DataBindingUtil's default component, so the deprecated
 * component-taking variants do the actual work.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentSchoolBookSelectDialogBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvFragmentContent;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final RecyclerView rvSchoolBooksOthers;

  @NonNull
  public final RecyclerView rvSchoolBooksSync;

  /**
   * Receives views that the concrete subclass has already located; the fields are final, so each
   * reference stays fixed for the life of the binding.
   */
  public FragmentSchoolBookSelectDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvFragmentContent, FloatingActionButton fabClose,
      RecyclerView rvSchoolBooksOthers, RecyclerView rvSchoolBooksSync) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvFragmentContent = cvFragmentContent;
    this.fabClose = fabClose;
    this.rvSchoolBooksOthers = rvSchoolBooksOthers;
    this.rvSchoolBooksSync = rvSchoolBooksSync;
  }

  /**
   * Wraps a view tree that already exists instead of inflating a new one.
   */
  public static FragmentSchoolBookSelectDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated root; with
   * true, the inflated tree is also added to root.
   */
  @NonNull
  public static FragmentSchoolBookSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSchoolBookSelectDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSchoolBookSelectDialogBinding)bind(component, view, R.layout.fragment_school_book_select_dialog);
  }

  @Deprecated
  @NonNull
  public static FragmentSchoolBookSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSchoolBookSelectDialogBinding)inflateInternal(inflater, R.layout.fragment_school_book_select_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container, so the new root view is not attached anywhere and gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static FragmentSchoolBookSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSchoolBookSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSchoolBookSelectDialogBinding)inflateInternal(inflater, R.layout.fragment_school_book_select_dialog, null, false, component);
  }
}
