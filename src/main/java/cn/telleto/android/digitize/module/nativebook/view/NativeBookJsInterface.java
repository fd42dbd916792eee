/*
 * Exposes app details and receives magnifier and tutorial events for a book page's script through
 * @JavascriptInterface methods. Version and environment are returned as strings, with the
 * environment packed into a JSON object. Event methods parse their JSON argument on the calling
 * thread, because WebView runs these methods off the UI thread. They then post a task built with
 * this interface to the activity's UI thread. Parse and runtime failures are caught and logged, so
 * script calls get no exception back.
 */
package cn.telleto.android.digitize.module.nativebook.view;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookPageFragment;
import cn.telleto.android.digitize.repo.web.js.BaseJsInterface;
import cn.telleto.android.digitize.utils.PhoneInfoUtil;

import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.log.api.WelderexLogApi;

import welderex.callback.MagnifierStartTask;
import welderex.callback.TaskRunnable;
import welderex.callback.WordChangeTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeBookJsInterface extends BaseJsInterface {
    public static final int defaultMode = 0;

    public NativeBookPageFragment pageFragment;

    public NativeBookJsInterface(BaseActivity activity) {
        super(activity);
    }

    @JavascriptInterface
    public String getAppVersion() {
        WelderexLogApi.INSTANCE.error("NativeBookJsInterface", "getAppVersion()");
        return WelderexAppEnvApi.Companion.getVersion();
    }

    @JavascriptInterface
    public String getEnvironmentVariable() {
        WelderexLogApi.INSTANCE.error("NativeBookJsInterface", "getEnvironmentVariable()");
        JSONObject env = new JSONObject();
        String sysVersion = Build.VERSION.RELEASE;

        try {
            // URL-encodes the release string, so a space becomes "+"; if encoding fails, the raw
            // release string is kept.
            sysVersion = URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            WelderexLogApi.INSTANCE.exception("NativeBookJsInterface", e);
        }

        try {
            env.put("os", sysVersion);
            env.put("cid", WelderexAppEnvApi.Companion.getClientId());
            env.put("ver", WelderexAppEnvApi.Companion.getVersion());
            PhoneInfoUtil.getInstance();
            // no advertising id is reported
            env.put("ADID", null);
            env.put("atype", 10010);
            env.put("mod", Build.MODEL);
            env.put("chn", WelderexAppEnvApi.Companion.getChannel());
            // Put with a null value removes the key in org.json, so the result has no ADID entry,
            // e.g. {"os":"13","cid":...,"atype":10010,...}.
            return env.toString();
        } catch (JSONException e) {
            WelderexLogApi.INSTANCE.exception("NativeBookJsInterface", e);
            // Script receives an empty string instead of JSON when building the object fails.
            return "";
        }
    }

    @JavascriptInterface
    public void magnifierChangeWord(String param) {
        try {
            // A null or empty argument is ignored without logging.
            if (TextUtils.isEmpty((CharSequence)param)) {
                return;
            }

            // A missing "serial" key makes getString throw, so no task is posted and the exception
            // is only logged.
            String serial = (new JSONObject(param)).getString("serial");
            this.getContext().runOnUiThread(new WordChangeTask(this, serial, 1));
        } catch (Exception e) {
            WelderexLogApi.INSTANCE.exception("NativeBookJsInterface", e);
        }
    }

    @JavascriptInterface
    public void magnifierEventEnd() {
        try {
            // The 12 passed here is what TaskRunnable receives; no argument comes from the page.
            this.getContext().runOnUiThread((Runnable)(new TaskRunnable(this, 12)));
        } catch (Exception e) {
            WelderexLogApi.INSTANCE.exception("NativeBookJsInterface", e);
        }

    }

    @JavascriptInterface
    public void magnifierStartup(String param) {
        // Unlike the other handlers, this empty check sits outside the try.
        if (TextUtils.isEmpty((CharSequence)param)) {
            return;
        }

        try {
            JSONObject serialNo = new JSONObject(param);
            String serial = serialNo.getString("serial");
            // coordinates from the page are in CSS pixels
            float density = this.getContext().getResources().getDisplayMetrics().density;
            // Page coordinates are scaled to device pixels, e.g. x "100" at density 2.0 becomes
            // 200; non-numeric text throws and is logged.
            float x = Float.parseFloat(serialNo.getString("x")) * density;
            float y = Float.parseFloat(serialNo.getString("y")) * density;
            this.getContext().runOnUiThread(new MagnifierStartTask(this, serial, x, y));
        } catch (Exception e) {
            WelderexLogApi.INSTANCE.exception("NativeBookJsInterface", e);
        }

    }

    @JavascriptInterface
    public void playTutorial(String param) {
        try {
            WelderexLogApi.INSTANCE.error("NativeBookJsInterface", "playTutorial");
            // Only this handler guards against a null context; it passes the raw argument to
            // WordChangeTask with 0 instead of the 1 used by magnifierChangeWord.
            if (this.getContext() == null) {
                return;
            }

            this.getContext().runOnUiThread(new WordChangeTask(this, param, 0));
        } catch (Exception e) {
            WelderexLogApi.INSTANCE.exception("NativeBookJsInterface", e);
        }

    }

    @Override
    public final void release() {
    }

    public interface OnShowTopMagnifierListener {
    }
}
