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

    /**
     * Only opt1 is read. It must be a valid index into options, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public final void onOptionsSelect(int opt1, int opt2, int opt3, View v) {
        switch (kind) {
            case 0: {
                String str = options[opt1];
                // The index is stored as decimal text beside the option text; for example, opt1 2
                // gives "2".
                String valueOf = String.valueOf(opt1);
                activity.saveUserExtraData(null, null, null, str, valueOf, null,
                        null, null, null, null);
                break;
            }
            default: {
                String str2 = options[opt1];
                String valueOf2 = String.valueOf(opt1);
                // Other kinds also pass the same option text as the last argument.
                String str3 = options[opt1];
                activity.saveUserExtraData(null, null, null, str2, valueOf2,
                        null, null, null, null, str3);
                break;
            }
        }
    }
}
