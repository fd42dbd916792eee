/*
 * Wraps layout_voice_vcode, whose RelativeLayout root is exposed as both rootView and
 * llVoiceCodeView. Three text views sit below it: get-code, calling and description. bind casts
 * the root first and then requires the three texts in order, throwing a NullPointerException that
 * names the first one missing. LayoutLoginByMobileBinding.bind calls this bind on its included
 * view, so a missing text here also fails that outer bind.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.account.R;

public final class LayoutVoiceVcodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llVoiceCodeView;

  @NonNull
  public final TextView tvGetVoiceCode;

  @NonNull
  public final TextView tvVoiceCodeCalling;

  @NonNull
  public final TextView tvVoiceCodeDesc;

  public LayoutVoiceVcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llVoiceCodeView, @NonNull TextView tvGetVoiceCode,
      @NonNull TextView tvVoiceCodeCalling, @NonNull TextView tvVoiceCodeDesc) {
    this.rootView = rootView;
    this.llVoiceCodeView = llVoiceCodeView;
    this.tvGetVoiceCode = tvGetVoiceCode;
    this.tvVoiceCodeCalling = tvVoiceCodeCalling;
    this.tvVoiceCodeDesc = tvVoiceCodeDesc;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceVcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_* attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceVcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent is added to only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_voice_vcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceVcodeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out to the throw, and success returns from inside.
    missingId: {
      // The root itself is the voice-code view; the cast throws ClassCastException if it is not a
      // RelativeLayout.
      RelativeLayout llVoiceCodeView = (RelativeLayout) rootView;

      id = R.id.tv_get_voice_code;
      TextView tvGetVoiceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVoiceCode == null) {
        break missingId;
      }

      id = R.id.tv_voice_code_calling;
      TextView tvVoiceCodeCalling = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCodeCalling == null) {
        break missingId;
      }

      id = R.id.tv_voice_code_desc;
      TextView tvVoiceCodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCodeDesc == null) {
        break missingId;
      }

      return new LayoutVoiceVcodeBinding((RelativeLayout) rootView, llVoiceCodeView, tvGetVoiceCode,
          tvVoiceCodeCalling, tvVoiceCodeDesc);
    }
    // id holds the ID that failed, and getResourceName gives it as "package:type/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
