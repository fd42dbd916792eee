/*
 * Inflates or wraps the layout_login_by_mobile view tree and exposes its code and mobile inputs, a
 * delete icon, a hint, a get-code text and a nested voice-code binding as final fields. Both
 * inflate overloads end in bind, which looks up each required child by ID in a fixed order. It
 * either builds the holder or throws, naming the first ID it could not find. The root LinearLayout
 * is stored twice, as rootView and mobileLoginRoot, so both fields refer to the same object.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.account.R;

public final class LayoutLoginByMobileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText inputUserCode;

  @NonNull
  public final EditText inputUserMobile;

  @NonNull
  public final ImageView ivMobileDel;

  @NonNull
  public final LayoutVoiceVcodeBinding llVoiceCodeView;

  @NonNull
  public final LinearLayout mobileLoginRoot;

  @NonNull
  public final TextView textMobileLoginHint;

  @NonNull
  public final TextView tvGetCode;

  public LayoutLoginByMobileBinding(@NonNull LinearLayout rootView, @NonNull EditText inputUserCode,
      @NonNull EditText inputUserMobile, @NonNull ImageView ivMobileDel,
      @NonNull LayoutVoiceVcodeBinding llVoiceCodeView, @NonNull LinearLayout mobileLoginRoot,
      @NonNull TextView textMobileLoginHint, @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.inputUserCode = inputUserCode;
    this.inputUserMobile = inputUserMobile;
    this.ivMobileDel = ivMobileDel;
    this.llVoiceCodeView = llVoiceCodeView;
    this.mobileLoginRoot = mobileLoginRoot;
    this.textMobileLoginHint = textMobileLoginHint;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginByMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout_* attributes on the layout's root element have no
    // parent to resolve against and are dropped by LayoutInflater, so callers that need them
    // should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginByMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and the view is added
    // by hand below only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_login_by_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginByMobileBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break the code below can name exactly
    // which view was missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw at its end; a complete set
    // of views leaves through the return instead.
    missingId: {
      id = R.id.input_user_code;
      EditText inputUserCode = ViewBindings.findChildViewById(rootView, id);
      if (inputUserCode == null) {
        break missingId;
      }

      id = R.id.input_user_mobile;
      EditText inputUserMobile = ViewBindings.findChildViewById(rootView, id);
      if (inputUserMobile == null) {
        break missingId;
      }

      id = R.id.iv_mobile_del;
      ImageView ivMobileDel = ViewBindings.findChildViewById(rootView, id);
      if (ivMobileDel == null) {
        break missingId;
      }

      id = R.id.ll_voice_code_view;
      // The include is found as a plain View and then wrapped by LayoutVoiceVcodeBinding.bind,
      // which applies its own required-view checks and can throw for its children.
      View llVoiceCodeView = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceCodeView == null) {
        break missingId;
      }
      LayoutVoiceVcodeBinding binding_llVoiceCodeView = LayoutVoiceVcodeBinding.bind(llVoiceCodeView);

      // The root doubles as mobileLoginRoot; the cast throws ClassCastException if the inflated
      // root is not a LinearLayout.
      LinearLayout mobileLoginRoot = (LinearLayout) rootView;

      id = R.id.text_mobile_login_hint;
      TextView textMobileLoginHint = ViewBindings.findChildViewById(rootView, id);
      if (textMobileLoginHint == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      return new LayoutLoginByMobileBinding((LinearLayout) rootView, inputUserCode, inputUserMobile,
          ivMobileDel, binding_llVoiceCodeView, mobileLoginRoot, textMobileLoginHint, tvGetCode);
    }
    // Reached only by a break; getResourceName turns the int ID into its "package:type/name" form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
