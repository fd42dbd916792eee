/*
 * Click handler that opens the intro of a home module. It takes the intro info from the captured
 * HomeModuleInfo and passes it to openHomeModule2 on the captured activity, with null for the next
 * two arguments and false for the last.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import cn.telleto.android.digitize.module.auth.ui.UserProductActivity;
import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.pojo.HomeModuleInfo;

public final class IntroClickListener implements View.OnClickListener {
    public final UserProductActivity activity;

    public final HomeModuleInfo moduleInfo;

    public IntroClickListener(UserProductActivity activity, HomeModuleInfo moduleInfo) {
        super();
        this.activity = activity;
        this.moduleInfo = moduleInfo;

    }

    @Override
    public final void onClick(View it) {
        int flag = UserProductActivity.ActivateHistoryBookAdapter.ADAPTER_FLAG;
        BaseActivity baseActivity = this.activity;
        // Throws, naming the parameter this$0, if the activity is null, before moduleInfo is read.
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        HomeModuleInfo.HomeModuleIntroInfo introInfo = moduleInfo.getIntroInfo();
        int mode = BaseActivity.DEFAULT_MODE;
        baseActivity.openHomeModule2(introInfo, null, null, false);
    }
}
