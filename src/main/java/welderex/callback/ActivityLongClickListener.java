/*
 * Long-click listener whose branch is picked by the index fixed at construction. Each branch reads
 * a static value or a companion object from one screen class into a local. The caller only ever
 * sees the return value, and that value is true on every path. So the long click is always
 * reported as consumed.
 */
package welderex.callback;

import android.view.View;

import cn.telleto.android.digitize.module.auth.ui.AdWebDetailActivity;
import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity;
import cn.telleto.android.digitize.module.camera.ui.BookActivateWebActivity;
import cn.telleto.android.digitize.module.dict.ui.WordDetailV5WebFragment;
import cn.telleto.android.digitize.module.reader.ui.ReadTrainingActivity;
import cn.telleto.android.digitize.module.sceneimage.ui.AppendixWebActivity;
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationWebActivity;
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageWebActivity;
import cn.telleto.android.digitize.module.set.ui.AccordingMeaningFindPoetry;
import cn.telleto.android.digitize.module.set.ui.WebShowActivity;

import com.welderex.account.ui.WelderexSetUserInfoWebActivity;
import com.welderex.framework.repo.operation.widget.AppPromotionPageActivity;
import com.welderex.framework.ui.activity.AppWebPageActivity;
import com.welderex.policy.ui.AppWebShowActivity;

import kotlin.reflect.KProperty;

public final class ActivityLongClickListener implements View.OnLongClickListener {
    /**
     * Values 0 to 13 have their own case; any other value, including a negative one, goes to the
     * default branch.
     */
    public final int index;

    public ActivityLongClickListener(int index) {
        this.index = index;
    }

    @Override
    public boolean onLongClick(View view) {
        // Every branch ends in true, either by returning directly or by breaking to the return
        // after the switch, so the View treats the long click as handled.
        switch (this.index) {
            case 0:
                int i = AccordingMeaningFindPoetry.DEFAULT_VALUE;
                return true;
            case 1:
                i = AdWebDetailActivity.DEFAULT_NOTICE_ID;
                return true;
            case 2:
                i = AppDetailActivity.unusedZero;
                return true;
            case 3:
                i = AppPromotionPageActivity.DEFAULT_VALUE;
                return true;
            case 4:
                i = AppWebPageActivity.DEFAULT_VALUE;
                return true;
            case 5:
                i = AppWebShowActivity.DEFAULT_INDEX;
                return true;
            case 6:
                i = AppendixWebActivity.ZERO;
                return true;
            case 7:
                i = BookActivateWebActivity.FLAG_NONE;
                return true;
            // Cases 8 and 9 leave the switch with break instead of returning, and reach the same
            // true result at the end of the method.
            case 8:
                break;
            case 9:
                i = DiscriminationWebActivity.DEFAULT_FLAG;
                break;
            case 10:
                return true;
            case 11:
                i = ReadTrainingActivity.INITIAL_STATE;
                return true;
            case 12:
                return true;
            case 13:
                i = WebShowActivity.INITIAL_VALUE2;
                return true;
            // For example, index 14 or -1 lands here, reads the fragment's companion object and
            // returns true.
            default:
                WordDetailV5WebFragment.Companion wordDetailV5WebFragment = WordDetailV5WebFragment.Companion;
                return true;
        }
        return true;
    }
}
