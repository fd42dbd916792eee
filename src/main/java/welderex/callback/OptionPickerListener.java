/*
 * Option-picker callback for the user center. It saves the picked entry from options, together
 * with its position as a decimal string, through saveUserExtraData. Only opt1 is used; opt2, opt3
 * and the view are ignored, and an opt1 outside the array throws ArrayIndexOutOfBoundsException.
 */
package welderex.callback;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.welderex.account.ui.WelderexUserCenterActivity;

import kotlin.reflect.KProperty;

/**
 * 用户中心选项选择器回调：把所选项及其序号保存到用户资料。
 */
public final class OptionPickerListener implements OnOptionsSelectListener {

    public final int kind;
    public final WelderexUserCenterActivity activity;
    public final String[] options;

    public OptionPickerListener(WelderexUserCenterActivity activity, String[] options, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.options = options;
    }

    @Override
    public final void onOptionsSelect(int opt1, int opt2, int opt3, View v) {
        switch (kind) {
            case 0: {
                String option = options[opt1];
                String index = String.valueOf(opt1);
                // Fills only the fourth and fifth arguments; for options {"A", "B"} and opt1 1
                // they are "B" and "1".
                activity.saveUserExtraData(null, null, null, option, index, null,
                        null, null, null, null);
                break;
            }
            default: {
                String option = options[opt1];
                String index = String.valueOf(opt1);
                String lastOption = options[opt1];
                // Same as kind 0, except that the tenth argument also receives the picked option.
                activity.saveUserExtraData(null, null, null, option, index,
                        null, null, null, null, lastOption);
                break;
            }
        }
    }
}
