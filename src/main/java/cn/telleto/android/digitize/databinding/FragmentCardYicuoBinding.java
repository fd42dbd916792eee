/*
 * Gives typed access to the fragment_card_yicuo layout: one RecyclerView held as a field, plus two
 * bindable variables, an adapter and a BookYicuoViewModel. Callers get an instance through inflate
 * or bind, then call setVm and setAdapter. Both setters are abstract, so a subclass decides how a
 * new value reaches the views; the getters only return the stored fields.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.lesson.vm.BookYicuoViewModel;

public abstract class FragmentCardYicuoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvYicuoWords;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected BookYicuoViewModel mVm;

  /**
   * Takes views already looked up from the layout. _localFieldCount goes to ViewDataBinding, which
   * sizes the observer slots a subclass may register from it.
   */
  public FragmentCardYicuoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvYicuoWords) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvYicuoWords = rvYicuoWords;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable BookYicuoViewModel vm);

  @Nullable
  public BookYicuoViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentCardYicuoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root only supplies layout
    // parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCardYicuoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardYicuoBinding>inflateInternal(inflater, R.layout.fragment_card_yicuo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardYicuoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCardYicuoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no container supplies layout parameters for
    // the root view.
    return ViewDataBinding.<FragmentCardYicuoBinding>inflateInternal(inflater, R.layout.fragment_card_yicuo, null, false, component);
  }

  public static FragmentCardYicuoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardYicuoBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view inflated from fragment_card_yicuo and casts it to this type.
    return (FragmentCardYicuoBinding)bind(component, view, R.layout.fragment_card_yicuo);
  }
}
