/*
 * Declares the binding for collection_substance_edit_fragment, exposing the included toolbar
 * binding and ten views: delete, label and master containers with their image and text views, a
 * content RecyclerView, another LinearLayout and a delete text view. No variables are declared, so
 * it offers only view access and the static factories. The inflate and bind overloads without a
 * component use DataBindingUtil's default component and delegate to the deprecated ones, which
 * pass this layout's ID to ViewDataBinding.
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

public abstract class CollectionSubstanceEditFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout collectDeleteLl;

  @NonNull
  public final android.widget.ImageView collectLabelIv;

  @NonNull
  public final android.widget.LinearLayout collectLabelLl;

  @NonNull
  public final android.widget.TextView collectLabelTv;

  @NonNull
  public final android.widget.ImageView collectMasterIv;

  @NonNull
  public final android.widget.LinearLayout collectMasterLl;

  @NonNull
  public final android.widget.TextView collectMasterTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView contentRv;

  /**
   * Unlike the view fields this is a binding, so the toolbar's own views are reached through its
   * fields.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final android.widget.LinearLayout llCollectionWordsRoot;

  @NonNull
  public final android.widget.TextView tvCollectMoreDelete;

  /**
   * Parameters come in field order, and a subclass must pass the views in that same order; since
   * many share a type, a swap would not fail a cast but would put views in the wrong fields.
   */
  protected CollectionSubstanceEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout collectDeleteLl,
      android.widget.ImageView collectLabelIv,
      android.widget.LinearLayout collectLabelLl,
      android.widget.TextView collectLabelTv,
      android.widget.ImageView collectMasterIv,
      android.widget.LinearLayout collectMasterLl,
      android.widget.TextView collectMasterTv,
      androidx.recyclerview.widget.RecyclerView contentRv,
      cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout,
      android.widget.LinearLayout llCollectionWordsRoot,
      android.widget.TextView tvCollectMoreDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectDeleteLl = collectDeleteLl;
    this.collectLabelIv = collectLabelIv;
    this.collectLabelLl = collectLabelLl;
    this.collectLabelTv = collectLabelTv;
    this.collectMasterIv = collectMasterIv;
    this.collectMasterLl = collectMasterLl;
    this.collectMasterTv = collectMasterTv;
    this.contentRv = contentRv;
    this.includeToolbarLayout = includeToolbarLayout;
    this.llCollectionWordsRoot = llCollectionWordsRoot;
    this.tvCollectMoreDelete = tvCollectMoreDelete;
  }

  @NonNull
  public static CollectionSubstanceEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionSubstanceEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollectionSubstanceEditFragmentBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.collection_substance_edit_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionSubstanceEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionSubstanceEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CollectionSubstanceEditFragmentBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.collection_substance_edit_fragment, null, false, component);
  }

  public static CollectionSubstanceEditFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionSubstanceEditFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of collection_substance_edit_fragment.
    return (CollectionSubstanceEditFragmentBinding)bind(component, view, cn.telleto.android.digitize.R.layout.collection_substance_edit_fragment);
  }
}
