/*
 * Binds the input layout and exposes its root LinearLayout, the input panel frame and seven icon
 * views under shorter names than their IDs, for example iv_input_asr becomes asrIcon. inflate
 * creates the view tree and defers to bind. bind requires ten child IDs in a fixed order and
 * throws a NullPointerException naming the first absent one. The constructor is public, so a
 * caller can also build the binding from views it already holds.
 */
package com.welderex.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.framework.R;

/**
 * A view binding for the layout {@code R.layout.base_layout_input_fragment}.
 */
public final class BaseLayoutInputFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This view is found under R.id.content_input_panel, not under its own field name.
   */
  @NonNull
  public final FrameLayout inputPanel;

  /**
   * Each icon from R.id.iv_input_asr through iv_input_star is required, so all of them are
   * non-null once bind returns.
   */
  @NonNull
  public final ImageView asrIcon;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final ImageView hwrIcon;

  @NonNull
  public final ImageView keyboardIcon;

  @NonNull
  public final ImageView markIcon;

  @NonNull
  public final ImageView ocrIcon;

  @NonNull
  public final ImageView starIcon;

  public BaseLayoutInputFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout inputPanel, @NonNull LinearLayout contentWildcard,
      @NonNull ImageView asrIcon, @NonNull ImageView helpIcon, @NonNull ImageView hwrIcon,
      @NonNull ImageView keyboardIcon, @NonNull ImageView markIcon, @NonNull ImageView ocrIcon,
      @NonNull ImageView starIcon) {
    this.rootView = rootView;
    this.inputPanel = inputPanel;
    this.asrIcon = asrIcon;
    this.helpIcon = helpIcon;
    this.hwrIcon = hwrIcon;
    this.keyboardIcon = keyboardIcon;
    this.markIcon = markIcon;
    this.ocrIcon = ocrIcon;
    this.starIcon = starIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutInputFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater only uses parent for layout parameters. The
    // explicit addView then attaches the view, and it needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.base_layout_input_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutInputFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content_input must be present for bind to succeed. A layout missing it fails here, before
      // any icon is looked up.
      id = R.id.content_input;
      LinearLayout contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.content_input_panel;
      FrameLayout inputPanel = ViewBindings.findChildViewById(rootView, id);
      if (inputPanel == null) {
        break missingId;
      }

      id = R.id.content_wildcard;
      LinearLayout contentWildcard = ViewBindings.findChildViewById(rootView, id);
      if (contentWildcard == null) {
        break missingId;
      }

      id = R.id.iv_input_asr;
      ImageView asrIcon = ViewBindings.findChildViewById(rootView, id);
      if (asrIcon == null) {
        break missingId;
      }

      id = R.id.iv_input_help;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.iv_input_hwr;
      ImageView hwrIcon = ViewBindings.findChildViewById(rootView, id);
      if (hwrIcon == null) {
        break missingId;
      }

      id = R.id.iv_input_keyboard;
      ImageView keyboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (keyboardIcon == null) {
        break missingId;
      }

      id = R.id.iv_input_mark;
      ImageView markIcon = ViewBindings.findChildViewById(rootView, id);
      if (markIcon == null) {
        break missingId;
      }

      id = R.id.iv_input_ocr;
      ImageView ocrIcon = ViewBindings.findChildViewById(rootView, id);
      if (ocrIcon == null) {
        break missingId;
      }

      id = R.id.iv_input_star;
      ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      // Reaching here means all ten lookups returned non-null. The root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new BaseLayoutInputFragmentBinding((LinearLayout) rootView, inputPanel,
          contentWildcard, asrIcon, helpIcon, hwrIcon, keyboardIcon, markIcon, ocrIcon, starIcon);
    }
    // id holds the ID whose lookup failed. For example, if iv_input_ocr is the first one absent,
    // the message ends with that ID's resource name and the star icon is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
