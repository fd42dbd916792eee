/*
 * Gives code typed access to the single text view of item_robot_chat_sentence through
 * tvChatSentenceText. Static inflate overloads create the tree through inflateInternal, and bind
 * overloads wrap an existing one. Any call without a component gets DataBindingUtil's default.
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

public abstract class ItemRobotChatSentenceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvChatSentenceText;

  /**
   * A subclass passes the text view it found. The reference is stored as given and never
   * reassigned.
   */
  protected ItemRobotChatSentenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvChatSentenceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChatSentenceText = tvChatSentenceText;
  }

  @NonNull
  public static ItemRobotChatSentenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRobotChatSentenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: the view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemRobotChatSentenceBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_robot_chat_sentence, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRobotChatSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRobotChatSentenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent for layout parameters.
    return ViewDataBinding.<ItemRobotChatSentenceBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_robot_chat_sentence, null, false, component);
  }

  public static ItemRobotChatSentenceBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRobotChatSentenceBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the shared result, so view must be this layout's root.
    return (ItemRobotChatSentenceBinding)bind(component, view, cn.telleto.android.digitize.R.layout.item_robot_chat_sentence);
  }
}
