// Stand-in for Android-PickerView's PickerOptions (not served): the settings OptionsPickerView reads.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public CustomListener customListener;
    public int layoutRes;
    public boolean cancelable = true;
    public boolean isRestoreItem;
    public int textSizeContent = 18;
    // Kept for callers; the NumberPicker wheels of this stand-in have a fixed line spacing.
    public float lineSpacingMultiplier = 1.6f;
}
