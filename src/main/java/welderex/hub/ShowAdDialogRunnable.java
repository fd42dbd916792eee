/*
 * Runnable that shows a promotion's ad dialog on the given activity when the promotion has both an
 * id and a banner file path, and then attaches the listener as the dialog's close listener. When
 * either value is missing, the promotion is logged instead of shown. Any throwable raised while
 * building or showing the dialog is captured as a result value and logged under the promotion tag,
 * so it is not thrown out of run.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase$Promotion$Callback;

import com.welderex.framework.base.AppDispatcherActivity;
import com.welderex.framework.repo.db.pojo.AppPromotionInfo;
import com.welderex.framework.repo.operation.widget.AppAdDialogFragment;
import com.welderex.log.api.WelderexLogApi;

public final class ShowAdDialogRunnable implements Runnable {
    public final AppPromotionInfo adDetailInfo;
    public final AppDispatcherActivity activity;
    public final AdDialogListener listener;

    /**
     * The activity and callback are stored under their wider dispatcher-activity and listener
     * types.
     */
    public ShowAdDialogRunnable(AppPromotionInfo appPromotionInfo, BaseActivity baseActivity, DialogPurchase$Promotion$Callback promotionCallback) {
        this.adDetailInfo = appPromotionInfo;
        this.activity = baseActivity;
        this.listener = promotionCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object result;
        AdDialogListener adDialogListener = this.listener;
        AppPromotionInfo adDetailInfo = this.adDetailInfo;
        Intrinsics.checkNotNullParameter(adDetailInfo, "$adDetailInfo");
        FragmentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        try {
            boolean shown = false;
            String nid = adDetailInfo.getNid();
            // A null id and an empty id are treated alike, and either one skips the dialog.
            if (!(nid == null || nid.length() == 0)) {
                String bannerFilePath = adDetailInfo.getBannerFilePath();
                if (!(bannerFilePath == null || bannerFilePath.length() == 0)) {
                    int i = AppAdDialogFragment.dialogId;
                    String nid2 = adDetailInfo.getNid();
                    // The id and path are read again after the checks, and checkNotNull throws if
                    // either now returns null, which the catch below turns into a logged failure.
                    Intrinsics.checkNotNull(nid2);
                    String bannerFilePath2 = adDetailInfo.getBannerFilePath();
                    Intrinsics.checkNotNull(bannerFilePath2);
                    AppAdDialogFragment fragment = AppAdDialogFragment.Companion.newInstance(nid2, bannerFilePath2);
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
                    fragment.show(supportFragmentManager, "AppAdDialogFragment");
                    // The listener is assigned after show is called, so the fragment holds it only
                    // from this point on.
                    fragment.onCloseListener = adDialogListener;
                    shown = true;
                }
            }
            // Logged only when the promotion lacks an id or a banner image.
            if (!shown) {
                WelderexLogApi.INSTANCE.eLog(PromotionManager.TAG + "->showAppPurchasePageClosePromotions() nid=" + adDetailInfo.getNid() + " imageFilePath=" + adDetailInfo.getBannerFilePath());
            }
            // Success is recorded as the unit value, so exceptionOrNull below yields null and
            // nothing more is logged.
            result = UnitValue.INSTANCE;
        } catch (Throwable th) {
            // Catching Throwable means errors as well as exceptions are logged here and never
            // leave run.
            result = ResultFailure.create(th);
        }
        Throwable loggableThrow = ResultValue.exceptionOrNull(result);
        if (loggableThrow != null) {
            WelderexLogApi.INSTANCE.exception(PromotionManager.TAG, loggableThrow);
        }
    }
}
