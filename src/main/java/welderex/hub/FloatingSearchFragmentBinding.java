/*
 * Binds the floating search fragment layout. inflate loads the layout without attaching it,
 * optionally adds it to parent, and hands the root to bind. bind requires three FrameLayout
 * children to be present before it builds the binding. Only the root LinearLayout is kept. A
 * missing child raises NullPointerException naming its resource.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public final class FloatingSearchFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Both container arguments are accepted, but only rootView is stored.
   */
  public FloatingSearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout floatingSearchContentContainer,
      @NonNull FrameLayout floatingSearchViewContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_layout_floating_search_fragment, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than in the inflater, and it needs a non-null parent when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingSearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id on the child being checked and breaks out. The error therefore
    // names the first missing child in check order.
    missingId: {
      id = R.id.floating_search_content_container;
      FrameLayout floatingSearchContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingSearchContentContainer == null) {
        break missingId;
      }

      id = R.id.floating_search_view_container;
      FrameLayout floatingSearchViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingSearchViewContainer == null) {
        break missingId;
      }

      id = R.id.hub_floating_welderex_input_container;
      FrameLayout hubFloatingWelderexInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (hubFloatingWelderexInputContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
      return new FloatingSearchFragmentBinding((LinearLayout) rootView,
          floatingSearchContentContainer, floatingSearchViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
