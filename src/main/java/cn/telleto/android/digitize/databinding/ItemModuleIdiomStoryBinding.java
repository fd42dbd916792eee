/*
 * Gives code typed access to the three id-bearing views of item_module_idiom_story, which are two
 * text fields and an image. It creates or wraps them through static factories. The inflate
 * overloads produce a fresh tree through inflateInternal, and the bind overloads attach to a tree
 * that already exists. Any overload called without a component uses DataBindingUtil's default.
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

public abstract class ItemModuleIdiomStoryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvIdiomStoryContentInfo;

  @NonNull
  public final android.widget.TextView tvIdiomStoryContentDate;

  @NonNull
  public final android.widget.ImageView ivVip;

  /**
   * Stores the given views exactly as passed. It is protected so that only a subclass, which has
   * found them in the tree, can supply them.
   */
  protected ItemModuleIdiomStoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvIdiomStoryContentInfo, android.widget.TextView tvIdiomStoryContentDate, android.widget.ImageView ivVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIdiomStoryContentInfo = tvIdiomStoryContentInfo;
    this.tvIdiomStoryContentDate = tvIdiomStoryContentDate;
    this.ivVip = ivVip;
  }

  @NonNull
  public static ItemModuleIdiomStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModuleIdiomStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which tree is inflated. root and attachToRoot behave as in
    // LayoutInflater.
    return ViewDataBinding.<ItemModuleIdiomStoryBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_module_idiom_story, root, attachToRoot, component);
  }

  @NonNull
  public static ItemModuleIdiomStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModuleIdiomStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root to a container.
    return ViewDataBinding.<ItemModuleIdiomStoryBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_module_idiom_story, null, false, component);
  }

  public static ItemModuleIdiomStoryBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModuleIdiomStoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the shared result, so view must be the root of item_module_idiom_story.
    return (ItemModuleIdiomStoryBinding)bind(component, view, cn.telleto.android.digitize.R.layout.item_module_idiom_story);
  }
}
