/*
 * Abstract binding type for the fragment_input_voice layout. It holds twelve final view
 * references: two ImageViews, a FloatingActionButton, two RadioButtons and a RadioGroup, a
 * RelativeLayout, two RecyclerViews, two TextViews and a waveform view. Every inflate overload
 * ends in inflateInternal with R.layout.fragment_input_voice, and every bind overload ends in bind
 * with that layout id. The shorter overloads supply DataBindingUtil's default component.
 * FragmentInputVoiceBindingImpl casts the mapped views and passes them to the constructor.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welderex.framework.ui.view.AppWaveformView;

public abstract class FragmentInputVoiceBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backspace;

    /**
     * Typed as the Material components FloatingActionButton, so its own API is reachable without a
     * cast.
     */
    @NonNull
    public final FloatingActionButton ivRecord;

    @NonNull
    public final ImageView ivToggle;

    @NonNull
    public final RadioButton rbChinese;

    @NonNull
    public final RadioButton rbEng;

    @NonNull
    public final RadioGroup rgLanguage;

    @NonNull
    public final RelativeLayout rlTopContent;

    /**
     * Two separate RecyclerViews; they hold different slots (2 and 12) and are distinct views.
     */
    @NonNull
    public final RecyclerView rvVoiceResultList;

    @NonNull
    public final RecyclerView rvVoiceResultListExpand;

    @NonNull
    public final TextView tvCopyright;

    @NonNull
    public final TextView tvTip;

    /**
     * A custom view from the com.welderex.framework.ui.view package, held with its exact type.
     */
    @NonNull
    public final AppWaveformView voiceLevel;

    /**
     * The parameters are alphabetical and differ from slot order (backspace is slot 4, ivRecord 9,
     * voiceLevel 5), so adding a view means matching its position in the signature and in the
     * subclass call.
     */
    public FragmentInputVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backspace,
        FloatingActionButton ivRecord, ImageView ivToggle, RadioButton rbChinese,
        RadioButton rbEng, RadioGroup rgLanguage, RelativeLayout rlTopContent,
        RecyclerView rvVoiceResultList, RecyclerView rvVoiceResultListExpand,
        TextView tvCopyright, TextView tvTip, AppWaveformView voiceLevel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backspace = backspace;
        this.ivRecord = ivRecord;
        this.ivToggle = ivToggle;
        this.rbChinese = rbChinese;
        this.rbEng = rbEng;
        this.rgLanguage = rgLanguage;
        this.rlTopContent = rlTopContent;
        this.rvVoiceResultList = rvVoiceResultList;
        this.rvVoiceResultListExpand = rvVoiceResultListExpand;
        this.tvCopyright = tvCopyright;
        this.tvTip = tvTip;
        this.voiceLevel = voiceLevel;
    }

    @NonNull
    public static FragmentInputVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload: no parent, not attached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInputVoiceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentInputVoiceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated layout is added to root.
        return androidx.databinding.ViewDataBinding.<FragmentInputVoiceBinding>inflateInternal(inflater, R.layout.fragment_input_voice, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentInputVoiceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false: the returned view is not attached and has no parent layout
        // params.
        return androidx.databinding.ViewDataBinding.<FragmentInputVoiceBinding>inflateInternal(inflater, R.layout.fragment_input_voice, null, false, component);
    }

    public static FragmentInputVoiceBinding bind(@NonNull View view) {
        // For a view that is already inflated, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentInputVoiceBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class, and the result is cast to this type.
        return (FragmentInputVoiceBinding)bind(component, view, R.layout.fragment_input_voice);
    }
}
