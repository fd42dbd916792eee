/*
 * Gives typed access to the views of the fragment_robot_chat_list layout: a RecyclerView and a
 * SwipeRefreshLayout. It also provides static factories that inflate or bind that layout. Each
 * short overload passes DataBindingUtil's default component to a deprecated overload taking a
 * component. That overload calls ViewDataBinding's bind or inflateInternal with this layout id and
 * casts the result to this type.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.telleto.android.digitize.R;

public abstract class FragmentRobotChatListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRobotChatList;

  @NonNull
  public final SwipeRefreshLayout srlRobotChatLoadmore;

  public FragmentRobotChatListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRobotChatList, SwipeRefreshLayout srlRobotChatLoadmore) {
    // The subclass passes the view instances it found in the layout, and this constructor stores
    // them in the public final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRobotChatList = rvRobotChatList;
    this.srlRobotChatLoadmore = srlRobotChatLoadmore;
  }

  public static FragmentRobotChatListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRobotChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRobotChatListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated from this layout, rather than inflating a new one.
    return (FragmentRobotChatListBinding)bind(component, view, R.layout.fragment_robot_chat_list);
  }

  @NonNull
  @Deprecated
  public static FragmentRobotChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentRobotChatListBinding)inflateInternal(inflater, R.layout.fragment_robot_chat_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRobotChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRobotChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root view is not attached to any
    // parent.
    return (FragmentRobotChatListBinding)inflateInternal(inflater, R.layout.fragment_robot_chat_list, null, false, component);
  }
}
