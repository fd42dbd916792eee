/*
 * Holds the views of the fragment_worklist_parent layout as final fields: an invitation button, an
 * image and three texts. The binding is built either by inflating that layout or by binding a root
 * that is already inflated. Every factory that takes no component uses DataBindingUtil's default
 * one.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class FragmentWorklistParentBinding extends ViewDataBinding {

  @NonNull public final Button btnParentInvitation;

  @NonNull public final ImageView imageView4;

  @NonNull public final TextView tvParentHint1;

  @NonNull public final TextView tvParentHint2;

  @NonNull public final TextView tvParentTitle;

/**
 * The local field count is passed up to the superclass. The views are stored once here and never
 * replaced.
 */
public FragmentWorklistParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnParentInvitation, ImageView imageView4, TextView tvParentHint1,
      TextView tvParentHint2, TextView tvParentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnParentInvitation = btnParentInvitation;
    this.imageView4 = imageView4;
    this.tvParentHint1 = tvParentHint1;
    this.tvParentHint2 = tvParentHint2;
    this.tvParentTitle = tvParentTitle;
  }

  @NonNull
  public static FragmentWorklistParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorklistParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWorklistParentBinding>inflateInternal(inflater, R.layout.fragment_worklist_parent, null, false, component);
  }

  @NonNull
  public static FragmentWorklistParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorklistParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<FragmentWorklistParentBinding>inflateInternal(inflater, R.layout.fragment_worklist_parent, root, attachToRoot, component);
  }

  public static FragmentWorklistParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorklistParentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_worklist_parent layout; the result is cast to this type.
    return (FragmentWorklistParentBinding)bind(component, view, R.layout.fragment_worklist_parent);
  }
}
