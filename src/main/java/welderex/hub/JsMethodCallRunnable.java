/*
 * When run, calls the given JavaScript method with its JSON parameters on the owner's web view.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import com.welderex.web.view.WelderexWebView;

import org.json.JSONObject;

public final class JsMethodCallRunnable implements Runnable {
    public final StrokePlayHost owner;

    public final String methodName;
    public final JSONObject params;

    public JsMethodCallRunnable(StrokePlayHost owner, String methodName, JSONObject params) {
        this.owner = owner;
        this.methodName = methodName;
        this.params = params;
    }

    @Override
    public void run() {
        StrokePlayHost owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        WelderexWebView welderexWebView = owner.getWebView();
        // Throws if the owner has no web view at run time, rather than dropping the call.
        Intrinsics.checkNotNull(welderexWebView);
        welderexWebView.callJsMethod(methodName, params);
    }
}
