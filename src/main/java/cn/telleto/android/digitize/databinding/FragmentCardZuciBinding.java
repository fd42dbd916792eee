/*
 * Gives typed access to the fragment_card_zuci layout: one RecyclerView field, rlZuci, and two
 * bindable variables, an adapter and a BookZuciViewModel. Instances come from inflate or bind,
 * after which callers set the view model and adapter. The setters are abstract and left to a
 * subclass; the getters only return the stored fields.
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
import cn.telleto.android.digitize.module.lesson.vm.BookZuciViewModel;

public abstract class FragmentCardZuciBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rlZuci;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected BookZuciViewModel mVm;

  /**
   * Views arrive already looked up. _localFieldCount is passed on so ViewDataBinding can size the
   * subclass's observer slots.
   */
  public FragmentCardZuciBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rlZuci) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlZuci = rlZuci;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable BookZuciViewModel vm);

  @Nullable
  public BookZuciViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentCardZuciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCardZuciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardZuciBinding>inflateInternal(inflater, R.layout.fragment_card_zuci, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardZuciBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCardZuciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentCardZuciBinding>inflateInternal(inflater, R.layout.fragment_card_zuci, null, false, component);
  }

  public static FragmentCardZuciBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardZuciBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding attached to a view from fragment_card_zuci and casts it to this type.
    return (FragmentCardZuciBinding)bind(component, view, R.layout.fragment_card_zuci);
  }
}
