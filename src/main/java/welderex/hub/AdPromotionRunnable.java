/*
 * Runs one of three deferred actions chosen by kind, with its two arguments held as untyped
 * objects and cast only when run. Kinds 0 and 1 pass the pair to static helpers on
 * TakePictureRequest and QueryInterceptorDatabase. Any other kind treats the pair as a promotion
 * and an activity. It shows an ad dialog when the promotion has both an id and a banner path, and
 * logs an error otherwise. Any throwable raised along the way is logged instead of escaping run.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.imagecapture.TakePictureRequest;
import androidx.fragment.app.FragmentManager;
import androidx.room.QueryInterceptorDatabase;

import com.welderex.framework.base.AppBaseDialogFragment;
import com.welderex.framework.base.AppDispatcherActivity;
import com.welderex.framework.repo.db.pojo.AppPromotionInfo;
import com.welderex.framework.repo.operation.widget.AppAdDialogFragment;
import com.welderex.log.api.WelderexLogApi;

import kotlin.reflect.KProperty;

public final class AdPromotionRunnable implements Runnable {
    /**
     * Selects the branch in run. Any value other than 0 or 1 falls to the promotion branch, so the
     * two arguments must then be a promotion and an activity.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public AdPromotionRunnable(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        final int i = this.kind;
        final Object obj = this.second;
        final Object obj2 = this.first;
        switch (i) {
            case 0:
                TakePictureRequest.a((TakePictureRequest) obj2, (ImageCaptureException) obj);
                return;
            case 1:
                QueryInterceptorDatabase.m((QueryInterceptorDatabase) obj2, (String) obj);
                return;
            default:
                final AppPromotionInfo appPromotionInfo = (AppPromotionInfo) obj2;
                final AppDispatcherActivity appDispatcherActivity = (AppDispatcherActivity) obj;

                // Both checks run before the try block, so a null promotion or activity escapes
                // run as an exception rather than being logged.
                Intrinsics.checkNotNullParameter(appPromotionInfo, "$adDetailInfo");
                Intrinsics.checkNotNullParameter(appDispatcherActivity, "$activity");
                Object result;
                try {
                    String nid = appPromotionInfo.getNid();
                    // The banner path is only read once an id is present
                    String bannerFilePath = nid == null || nid.length() == 0 ? null : appPromotionInfo.getBannerFilePath();
                    if (bannerFilePath == null || bannerFilePath.length() == 0) {
                        WelderexLogApi.INSTANCE.eLog(AppPromotionHelper.TAG + "->showAppHomePromotions() type=" + appPromotionInfo.getType()
                                + "" + appPromotionInfo.getNid() + " imageFilePath=" + appPromotionInfo.getBannerFilePath());
                    } else {
                        int initialState = AppAdDialogFragment.INITIAL_STATE;
                        String nid2 = appPromotionInfo.getNid();
                        // The getters are read again here, so these checks turn a value that
                        // became null since the test above into an exception, which the catch then
                        // logs.
                        Intrinsics.checkNotNull(nid2);
                        String bannerFilePath2 = appPromotionInfo.getBannerFilePath();
                        Intrinsics.checkNotNull(bannerFilePath2);
                        AppBaseDialogFragment appAdDialogFragment = AppAdDialogFragment.Companion.newInstance(nid2, bannerFilePath2);
                        FragmentManager supportFragmentManager = appDispatcherActivity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
                        appAdDialogFragment.show(supportFragmentManager, "AppAdDialogFragment");
                    }
                    result = UnitValue.INSTANCE;
                } catch (Throwable th) {
                    result = ResultFailures.createFailure(th);
                }
                Throwable th4 = ResultValues.exceptionOrNull(result);
                if (th4 != null) {
                    WelderexLogApi.INSTANCE.exception(AppPromotionHelper.TAG, th4);
                }
                return;
        }
    }
}
