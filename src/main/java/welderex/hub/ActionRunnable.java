/*
 * Runs one of five fixed actions on the target object, picked by the mode set at construction.
 * Modes 0 to 2 pass the target to a static helper on AppCompatDelegate, DefaultSurfaceProcessor or
 * BaseLoadMoreModule. Mode 3 shows a toast with a login bean's message. Any other mode sets an
 * audio image view to its first frame resource. The target must have the type its mode casts to,
 * or run throws ClassCastException.
 */
package welderex.hub;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.camera.core.processing.DefaultSurfaceProcessor;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.welderex.account.repo.network.pojo.AccountLoginBean;
import com.welderex.framework.api.WelderexAppUiApi;
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean;
import com.welderex.widget.AppAudioImageView;

/**
 * Action Runnable
 */
public final class ActionRunnable implements Runnable {

    public final int mode;
    public final Object target;

    public ActionRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AppCompatDelegate.b((Context) target);
                break;
            case 1:
                DefaultSurfaceProcessor.f((DefaultSurfaceProcessor) target);
                break;
            case 2:
                BaseLoadMoreModule.d((BaseLoadMoreModule) target);
                break;
            case 3:
                AppBaseRequestBean loginRequestBean = (AccountLoginBean) target;
                ku1.g(loginRequestBean, "$loginRequestBean");
                WelderexAppUiApi.Companion.showToast(loginRequestBean.getMsg());
                break;
            default:
                // Reached for every mode other than 0 to 3, including negative ones.
                AppAudioImageView appAudioImageView = (AppAudioImageView) target;
                int stability = AppAudioImageView.STABILITY;
                ku1.g(appAudioImageView, "this$0");
                int[] resIds = appAudioImageView.frameResIds;
                ku1.d(resIds);
                // Shows frame 0; an empty frame array makes this throw
                // ArrayIndexOutOfBoundsException.
                appAudioImageView.setImageResource(resIds[0]);
        }
    }
}
