/*
 * Abstract binding for the card setting dialog layout, exposing a mode toggle group, its two mode
 * buttons, five SwitchCompat switches and a finish TextView as public fields. It also holds the
 * ExamSettingInfo shown by the dialog in the bindable field mInfo; the concrete subclass
 * implements setInfo to store it and schedule a rebind. The static bind and inflate overloads
 * resolve to the card setting dialog layout id, and the short forms pass DataBindingUtil's default
 * component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.ExamSettingInfo;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public abstract class LayoutCardSettingDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButtonToggleGroup btnGroupMode;

  @NonNull
  public final MaterialButton btnModeDef;

  @NonNull
  public final MaterialButton btnModeWord;

  @NonNull
  public final SwitchCompat switchExamAutosound;

  @NonNull
  public final SwitchCompat switchExamNight;

  @NonNull
  public final SwitchCompat switchExamRetry;

  @NonNull
  public final SwitchCompat switchExamWrongdetail;

  @NonNull
  public final SwitchCompat switchExamWrongset;

  @NonNull
  public final TextView tvExamSettingFinish;

  /**
   * The views arrive already located by the subclass, in the order it casts them from its bindings
   * array.
   */
  public LayoutCardSettingDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButtonToggleGroup btnGroupMode, MaterialButton btnModeDef,
      MaterialButton btnModeWord, SwitchCompat switchExamAutosound, SwitchCompat switchExamNight,
      SwitchCompat switchExamRetry, SwitchCompat switchExamWrongdetail,
      SwitchCompat switchExamWrongset, TextView tvExamSettingFinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGroupMode = btnGroupMode;
    this.btnModeDef = btnModeDef;
    this.btnModeWord = btnModeWord;
    this.switchExamAutosound = switchExamAutosound;
    this.switchExamNight = switchExamNight;
    this.switchExamRetry = switchExamRetry;
    this.switchExamWrongdetail = switchExamWrongdetail;
    this.switchExamWrongset = switchExamWrongset;
    this.tvExamSettingFinish = tvExamSettingFinish;
  }

  /**
   * Implemented by the subclass, which stores info in mInfo, marks the binding dirty and requests
   * a rebind.
   */
  public abstract void setInfo(@Nullable ExamSettingInfo info);

  @Nullable
  public ExamSettingInfo getInfo() {
    // Returns whatever setInfo last stored, or null if it was never called.
    return mInfo;
  }

  /**
   * Protected so the subclass can write it in setInfo and read it in its bindings and inverse
   * listeners.
   */
  @Bindable
  protected ExamSettingInfo mInfo;

  public static LayoutCardSettingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCardSettingDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of the card setting dialog layout, since the cast below assumes
    // the binding made for that layout.
    return (LayoutCardSettingDialogBinding)bind(bindingComponent, view, R.layout.layout_card_setting_dialog);
  }

  @NonNull
  public static LayoutCardSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCardSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LayoutCardSettingDialogBinding)inflateInternal(inflater, R.layout.layout_card_setting_dialog, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LayoutCardSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses a null parent and no attach, so the caller must place the returned root view itself.
    return (LayoutCardSettingDialogBinding)inflateInternal(inflater, R.layout.layout_card_setting_dialog, null, false, bindingComponent);
  }
}
