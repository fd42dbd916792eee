/*
 * Runs one of two deferred actions, chosen by kind, with first, second and third cast to the types
 * that action needs. Kind 0 passes a database, a string and a list to QueryInterceptorDatabase.i.
 * Any other kind shows an AppAdDialogFragment for an AppPromotionInfo on the given activity and
 * attaches the callback to it, but only when the promotion has both an nid and a banner file path;
 * otherwise the missing values are logged. Anything thrown while showing is caught, turned into a
 * failure result and logged, so run itself does not throw on that path.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.room.QueryInterceptorDatabase;

import com.welderex.framework.base.AppDispatcherActivity;
import com.welderex.framework.repo.db.pojo.AppPromotionInfo;
import com.welderex.framework.repo.operation.widget.AppAdDialogFragment;
import com.welderex.log.api.WelderexLogApi;

import java.util.List;

import kotlin.reflect.KProperty;

public final class PromotionDisplayRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Mind the parameter order: kind is the third parameter, between second and third.
     */
    public PromotionDisplayRunnable(Object first, Object second, int i, Object third) {
        this.kind = i;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object result;
        int i = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                QueryInterceptorDatabase.i((QueryInterceptorDatabase) first, (String) second, (List) third);
                return;
            default:
                AppPromotionInfo adDetailInfo = (AppPromotionInfo) first;
                FragmentActivity activity = (AppDispatcherActivity) second;
                BiCallback callback = (BiCallback) third;
                Intrinsics.checkNotNullParameter(adDetailInfo, "$adDetailInfo");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // Everything inside this try is covered: any Throwable becomes a failure result
                // instead of leaving run.
                try {
                    boolean shown = false;
                    String nid = adDetailInfo.getNid();
                    // nid and bannerFilePath must both be non-null and non-empty. For example, a
                    // promotion with an nid but an empty banner path is only logged.
                    if (nid != null && nid.length() != 0) {
                        String bannerFilePath = adDetailInfo.getBannerFilePath();
                        if (bannerFilePath != null && bannerFilePath.length() != 0) {
                            int mode = AppAdDialogFragment.DEFAULT_MODE;
                            String nid2 = adDetailInfo.getNid();
                            Intrinsics.checkNotNull(nid2);
                            String bannerFilePath2 = adDetailInfo.getBannerFilePath();
                            Intrinsics.checkNotNull(bannerFilePath2);
                            AppAdDialogFragment dialogFragment = AppAdDialogFragment.Factory.newInstance(nid2, bannerFilePath2);
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
                            dialogFragment.show(supportFragmentManager, "AppAdDialogFragment");
                            dialogFragment.callback = callback;
                            shown = true;
                        }
                    }
                    // The error log includes both nid and the banner path, so the log shows which
                    // of the two was missing.
                    if (!shown) {
                        WelderexLogApi.INSTANCE.eLog(PromotionManager.TAG + "->showAppHomePromotions() nid=" + adDetailInfo.getNid() + " imageFilePath=" + adDetailInfo.getBannerFilePath());
                    }
                    result = UnitValue.INSTANCE;
                } catch (Throwable th) {
                    result = ResultFactory.failure(th);
                }
                // A non-null error taken from the result is logged as an exception under
                // PromotionManager.TAG and is not rethrown.
                Throwable error = ResultSupport.exceptionOrNull(result);
                if (error != null) {
                    WelderexLogApi.INSTANCE.exception(PromotionManager.TAG, error);
                }
                return;
        }
    }
}
