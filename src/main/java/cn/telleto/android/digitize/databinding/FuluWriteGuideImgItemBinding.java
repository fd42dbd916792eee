/*
 * Declares the typed binding for the fulu_write_guide_img_item layout. It holds two ImageViews and
 * a TextViewVertical fixed at construction, plus three bindable variables, auth, master and a
 * FuluIndexInfo, whose setters a subclass supplies. The inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads end in the base
 * bind. Overloads without a component use DataBindingUtil.getDefaultComponent(). The getters
 * return the stored fields unchanged, null included.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.FuluIndexInfo;
import cn.telleto.android.digitize.widgets.TextViewVertical;

public abstract class FuluWriteGuideImgItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView ivTextContentBg;

  @NonNull
  public final TextViewVertical tvTitle;

  /**
   * Boxed, so null is possible; the implementation unboxes null to false, which makes it pass true
   * to the adapter for the frame.
   */
  @Bindable
  protected Boolean mAuth;

  @Bindable
  protected FuluIndexInfo mInfo;

  @Bindable
  protected Boolean mMaster;

  /**
   * The implementation passes 0 for _localFieldCount, since it observes no sources.
   */
  public FuluWriteGuideImgItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView6, ImageView ivTextContentBg,
      TextViewVertical tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView6 = imageView6;
    this.ivTextContentBg = ivTextContentBg;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation sets only the auth bit, so only the frame's visibility is recomputed.
   */
  public abstract void setAuth(@Nullable Boolean auth);

  @Nullable
  public Boolean getAuth() {
    return mAuth;
  }

  /**
   * A new info object refreshes both the title and the author text.
   */
  public abstract void setInfo(@Nullable FuluIndexInfo info);

  @Nullable
  public FuluIndexInfo getInfo() {
    return mInfo;
  }

  /**
   * Null is unboxed to false by the implementation before it reaches the visibility adapter.
   */
  public abstract void setMaster(@Nullable Boolean master);

  @Nullable
  public Boolean getMaster() {
    return mMaster;
  }

  @NonNull
  public static FuluWriteGuideImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FuluWriteGuideImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<FuluWriteGuideImgItemBinding>inflateInternal(inflater, R.layout.fulu_write_guide_img_item, root, attachToRoot, component);
  }

  @NonNull
  public static FuluWriteGuideImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FuluWriteGuideImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<FuluWriteGuideImgItemBinding>inflateInternal(inflater, R.layout.fulu_write_guide_img_item, null, false, component);
  }

  public static FuluWriteGuideImgItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FuluWriteGuideImgItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fulu_write_guide_img_item layout for the cast to succeed.
    return (FuluWriteGuideImgItemBinding)bind(component, view, R.layout.fulu_write_guide_img_item);
  }
}
