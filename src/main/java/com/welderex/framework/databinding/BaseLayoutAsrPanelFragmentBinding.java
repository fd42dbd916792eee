/*
 * Wraps the speech-input panel layout. Its only field is the LinearLayout root. bind still
 * requires eleven children: a backspace icon, the record button, a toggle icon, two language radio
 * buttons and their group, the top content area, two result lists, a tip text and a waveform view.
 * Any missing child makes bind throw, and nothing is built. Callers reach these children through
 * getRoot, because the binding keeps no reference to them.
 */
package com.welderex.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welderex.framework.R;
import com.welderex.framework.ui.view.AppWaveformView;

public final class BaseLayoutAsrPanelFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public BaseLayoutAsrPanelFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutAsrPanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutAsrPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the addView below attaches the root when asked,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.base_layout_asr_panel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutAsrPanelFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in a fixed order, and the first missing id is the one reported. For example,
    // if both result lists are absent, the error names rv_voice_result_list, because that list is
    // checked before the expanded one.
    missingId: {
      id = R.id.backspace;
      ImageView backspace = ViewBindings.findChildViewById(rootView, id);
      if (backspace == null) {
        break missingId;
      }

      id = R.id.iv_record;
      // The result is assigned to a typed variable. A view with this id that is not a
      // FloatingActionButton throws ClassCastException instead of taking the missing-id path.
      FloatingActionButton ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_toggle;
      ImageView ivToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivToggle == null) {
        break missingId;
      }

      id = R.id.rb_chinese;
      RadioButton rbChinese = ViewBindings.findChildViewById(rootView, id);
      if (rbChinese == null) {
        break missingId;
      }

      id = R.id.rb_eng;
      RadioButton rbEng = ViewBindings.findChildViewById(rootView, id);
      if (rbEng == null) {
        break missingId;
      }

      id = R.id.rg_language;
      RadioGroup rgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rgLanguage == null) {
        break missingId;
      }

      id = R.id.rl_top_content;
      RelativeLayout rlTopContent = ViewBindings.findChildViewById(rootView, id);
      if (rlTopContent == null) {
        break missingId;
      }

      id = R.id.rv_voice_result_list;
      RecyclerView rvVoiceResultList = ViewBindings.findChildViewById(rootView, id);
      if (rvVoiceResultList == null) {
        break missingId;
      }

      id = R.id.rv_voice_result_list_expand;
      RecyclerView rvVoiceResultListExpand = ViewBindings.findChildViewById(rootView, id);
      if (rvVoiceResultListExpand == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.voice_level;
      AppWaveformView voiceLevel = ViewBindings.findChildViewById(rootView, id);
      if (voiceLevel == null) {
        break missingId;
      }

      // The children found above serve only as presence checks and are dropped here. The root must
      // be a LinearLayout, or the cast throws.
      return new BaseLayoutAsrPanelFragmentBinding((LinearLayout) rootView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
