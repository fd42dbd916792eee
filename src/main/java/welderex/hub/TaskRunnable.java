package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.imagecapture.TakePictureRequest;

import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface;

import com.welderex.framework.base.AppBaseActivity;

import java.io.File;
import java.io.RandomAccessFile;

import kotlin.reflect.KProperty;

/**
 * Runs one of several tasks picked by mode; target and argument are cast to the types that branch
 * expects.
 */
public final class TaskRunnable implements Runnable {

    public final int mode;
    public final Object target;
    public final Object argument;

    public TaskRunnable(final int m, final Object t, final Object arg) {
        this.mode = m;
        this.target = t;
        this.argument = arg;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                TakePictureRequest this$0 = (TakePictureRequest) target;
                ImageCapture.OutputFileResults outputFileResults = (ImageCapture.OutputFileResults) argument;
                TakePictureRequest.b(this$0, outputFileResults);
                break;
            }
            case 1: {
                SvgWebJsBridge this$0 = (SvgWebJsBridge) target;
                String it = (String) argument;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                WordPageJsInterface.OnStrokePlayListener onStrokePlayListener = this$0.strokePlayListener;
                if (onStrokePlayListener != null) {
                    // When a listener is set, argument must be non-null, or checkNotNull throws.
                    Intrinsics.checkNotNull(it);
                    onStrokePlayListener.onSvgPlayFinished(it);
                    break;
                } else {
                    break;
                }
            }
            default: {
                TencentOpenApi this$0 = (TencentOpenApi) target;
                AppBaseActivity it = (AppBaseActivity) argument;
                OneKeyLoginSession.Companion.LoginListener listener = new OneKeyLoginSession.Companion.LoginListener(it, this$0);
                // Held in a static field, so this replaces any listener from an earlier login.
                OneKeyLoginSession.loginListener = listener;
                SdkLog.info("openSDK_LOG.Tencent", "login() with activity, scope is get_user_info");
                TencentOpenApi.reportEvent("login_scope", "scope", "get_user_info");
                QqAuthClient authHolder = this$0.authHolder;
                QqLoginAgent client = authHolder.client;
                SdkLog.info("openSDK_LOG.QQAuth", "login()");
                SdkLog.info("openSDK_LOG.QQAuth", "-->login activity: " + it);
                // read the channel number packed into the APK; when present, log in as OEM
                try {
                    String apkPath = ApkFileUtils.getApkPath(it);
                    if (apkPath != null) {
                        File file = new File(apkPath);
                        RandomAccessFile apkFile = null;
                        String channelId = null;
                        try {
                            apkFile = new RandomAccessFile(file, "r");
                            byte[] comment = ApkChannelReader.readComment(apkFile);
                            if (comment != null) {
                                ApkChannelReader.ChannelInfo info = new ApkChannelReader.ChannelInfo();
                                info.decode(comment);
                                channelId = info.properties.getProperty("channelNo");
                            }
                        } catch (Throwable e) {
                            if (apkFile != null) {
                                apkFile.close();
                            }
                            throw e;
                        }
                        // Closes the file on the normal path; the catch above covers only the
                        // failure path.
                        apkFile.close();
                        // A missing or empty channelNo skips OEM login and takes the plain path
                        // below.
                        if (!TextUtils.isEmpty(channelId)) {
                            SdkLog.debug("openSDK_LOG.QQAuth", "-->login channelId: " + channelId);
                            SdkLog.info("openSDK_LOG.QQAuth", "loginWithOEM");
                            LoginChannelState.oemLogin = true;
                            String registerId = channelId.equals("") ? "null" : channelId;
                            LoginChannelState.installChannelId = channelId.equals("") ? "null" : channelId;
                            LoginChannelState.channelId = registerId;
                            LoginChannelState.extraId = "null";
                            // The return stops the plain login below from running a second time.
                            client.login(it, listener);
                            return;
                        }
                    }
                } catch (Throwable e) {
                    SdkLog.error("openSDK_LOG.QQAuth", "-->login get channel id exception.", e);
                }
                SdkLog.warn("openSDK_LOG.QQAuth", "-->login channelId is null ");
                LoginChannelState.oemLogin = false;
                client.login(it, listener);
                break;
            }
        }
    }

}
