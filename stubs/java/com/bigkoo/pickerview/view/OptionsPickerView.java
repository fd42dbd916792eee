// Stand-in for Android-PickerView's OptionsPickerView (not served): up to three linked NumberPicker wheels in a dialog, in the caller's layout when it gives one.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> {
    private final PickerOptions mPickerOptions;
    private final WheelView[] wheels = new WheelView[3];
    private final AlertDialog dialog;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        mPickerOptions = options;
        Context context = options.context;
        View content;
        if (options.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(options.layoutRes, null);
            findWheels(content);
            if (wheels[0] == null) ((ViewGroup) content).addView(wheelRow(context));
        } else {
            content = wheelRow(context);
        }
        for (WheelView wheel : wheels) {
            if (wheel == null) continue;
            wheel.setWrapSelectorWheel(false);
            // NumberPicker has setTextSize only from API 29, so on older devices textSizeContent
            // has no effect here.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextSize(options.textSizeContent * context.getResources().getDisplayMetrics().density);
            }
        }
        if (wheels[0] != null) wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> update2());
        if (wheels[1] != null) wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> update3());
        if (options.customListener != null) options.customListener.customLayout(content);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(content);
        if (options.layoutRes == 0) {
            builder.setPositiveButton(android.R.string.ok, (d, which) -> returnData())
                    .setNegativeButton(android.R.string.cancel, null);
        }
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(options.cancelable);
    }

    private LinearLayout wheelRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        for (int n = 0; n < 3; n++) {
            wheels[n] = new WheelView(context);
            row.addView(wheels[n], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }

    /**
     * With a custom layout, the first three WheelViews met depth first become wheels one to three,
     * whereas the library looks them up by id.
     */
    private void findWheels(View view) {
        if (view instanceof WheelView) {
            for (int n = 0; n < 3; n++) {
                if (wheels[n] == null) {
                    wheels[n] = (WheelView) view;
                    return;
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int n = 0; n < group.getChildCount(); n++) findWheels(group.getChildAt(n));
        }
    }

    private static int value(WheelView wheel) {
        return wheel == null ? 0 : wheel.getValue();
    }

    private void fill(WheelView wheel, List<?> items) {
        if (wheel == null) return;
        int count = items == null ? 0 : items.size();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(count - 1, 0));
        if (count > 0) {
            String[] texts = new String[count];
            for (int n = 0; n < count; n++) texts[n] = String.valueOf(items.get(n));
            wheel.setDisplayedValues(texts);
        }
        if (mPickerOptions.isRestoreItem) wheel.setValue(0);
        wheel.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private void update2() {
        boolean linked = options2Items != null && value(wheels[0]) < options2Items.size();
        fill(wheels[1], linked ? options2Items.get(value(wheels[0])) : null);
        update3();
    }

    private void update3() {
        List<List<T>> level3 = options3Items != null && value(wheels[0]) < options3Items.size()
                ? options3Items.get(value(wheels[0])) : null;
        fill(wheels[2], level3 != null && value(wheels[1]) < level3.size() ? level3.get(value(wheels[1])) : null);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(wheels[0], options1Items);
        update2();
    }

    public void setSelectOptions(int option1) {
        if (wheels[0] == null) return;
        wheels[0].setValue(option1);
        update2();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            // The view argument is always null here, whereas the library passes the view recorded
            // on its own button click.
            mPickerOptions.optionsSelectListener.onOptionsSelect(value(wheels[0]), value(wheels[1]), value(wheels[2]), null);
        }
    }
}
