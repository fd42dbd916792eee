/*
 * Exposes the views of the fragment_text_recognition layout as nineteen typed final fields,
 * covering a SurfaceView, two CardViews, a SegmentTabLayout from the project's widgets package,
 * and plain layouts, images and texts. The layout binds no variables, so these fields plus the
 * factory methods are all that callers use. The static inflate overloads build the tree from that
 * layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a root view inflated
 * elsewhere. Each short overload forwards to its longer form with DataBindingUtil's default
 * component, and a concrete subclass supplies every view through the constructor.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout;

public abstract class FragmentTextRecognitionBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cameraLeftView;

  @NonNull
  public final LinearLayout content;

  /**
   * A CardView container, not an ImageView, so image calls do not apply to it; the same holds for
   * imgPress.
   */
  @NonNull
  public final CardView imgEnglishPress;

  @NonNull
  public final CardView imgPress;

  @NonNull
  public final ImageView ivAlbumn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEnglishFlash;

  /**
   * Declared as SegmentTabLayout, a project widget, although its name uses the same prefix as the
   * ImageView fields.
   */
  @NonNull
  public final SegmentTabLayout ivEnglishSwitch;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivTarget;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutEnglishBottom;

  /**
   * A SurfaceView, whose drawing surface lives apart from the normal view hierarchy; its drawing
   * is managed through its SurfaceHolder rather than onDraw.
   */
  @NonNull
  public final SurfaceView mySurfaceView;

  @NonNull
  public final ImageView selectView;

  @NonNull
  public final RelativeLayout tesBg;

  @NonNull
  public final TextView tvEnglishPress;

  @NonNull
  public final TextView tvPress;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvTip;

  /**
   * Parameters follow the fields' alphabetical order; several share a type, so a caller that swaps
   * two of them would still compile but wire the wrong views.
   */
  public FragmentTextRecognitionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout cameraLeftView, LinearLayout content,
      CardView imgEnglishPress, CardView imgPress, ImageView ivAlbumn, ImageView ivBack,
      ImageView ivEnglishFlash, SegmentTabLayout ivEnglishSwitch, ImageView ivFlash,
      ImageView ivTarget, RelativeLayout layoutBottom, RelativeLayout layoutEnglishBottom,
      SurfaceView mySurfaceView, ImageView selectView, RelativeLayout tesBg,
      TextView tvEnglishPress, TextView tvPress, TextView tvTarget, TextView tvTip) {
    // The parent is set up before any field is assigned; _localFieldCount sizes its table of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraLeftView = cameraLeftView;
    this.content = content;
    this.imgEnglishPress = imgEnglishPress;
    this.imgPress = imgPress;
    this.ivAlbumn = ivAlbumn;
    this.ivBack = ivBack;
    this.ivEnglishFlash = ivEnglishFlash;
    this.ivEnglishSwitch = ivEnglishSwitch;
    this.ivFlash = ivFlash;
    this.ivTarget = ivTarget;
    this.layoutBottom = layoutBottom;
    this.layoutEnglishBottom = layoutEnglishBottom;
    this.mySurfaceView = mySurfaceView;
    this.selectView = selectView;
    this.tesBg = tesBg;
    this.tvEnglishPress = tvEnglishPress;
    this.tvPress = tvPress;
    this.tvTarget = tvTarget;
    this.tvTip = tvTip;
  }

  @NonNull
  public static FragmentTextRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is returned detached and without layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTextRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The untyped component is passed straight through; null root with false leaves attaching to
    // the caller.
    return ViewDataBinding.<FragmentTextRecognitionBinding>inflateInternal(inflater, R.layout.fragment_text_recognition, null, false, component);
  }

  @NonNull
  public static FragmentTextRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; root supplies layout params either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTextRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTextRecognitionBinding>inflateInternal(inflater, R.layout.fragment_text_recognition, root, attachToRoot, component);
  }

  public static FragmentTextRecognitionBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTextRecognitionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on fragment_text_recognition being the layout this binding type serves.
    return (FragmentTextRecognitionBinding)bind(component, view, R.layout.fragment_text_recognition);
  }
}
