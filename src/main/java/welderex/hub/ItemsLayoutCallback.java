package welderex.hub;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.welderex.log.api.WelderexLogApi;

import java.util.LinkedList;

public final class ItemsLayoutCallback implements ItemsCallback {

    /**
     * Calls a JavaScript function in the given view if it is a WebView.
     *
     * @param object     the view to run the script in
     * @param methodName the JavaScript function name
     * @param params     the raw argument list, may be empty
     */
    public static void callWelderexJsMethod(View object, String methodName, String params) {
        // params goes in between the parentheses as raw text, so callers must pass already-valid
        // JavaScript argument syntax.
        String js = "javascript:" + methodName + "(";
        if (!TextUtils.isEmpty(params)) {
            js += params;
        }
        js += ");";
        LogHelper.log("callWelderexJsMethod: ", js, WelderexLogApi.INSTANCE, "bg1");
        if (object instanceof WebView) {
            ((WebView)object).loadUrl(js);
        }
    }

    @Override
    public void onItemsReady(LayoutSpec layout, LinkedList itemList) {
        // A single item has no gaps to spread spacing over, and returning here avoids dividing by
        // zero below.
        if (layout.count == 1) {
            return;
        }
        // Total spacing is split evenly over count - 1 gaps: spacing 30 with 4 items gives 10 per
        // gap.
        int compress = BaseSocketClient.computeSpacing(layout) / (layout.count - 1);

        int i = 0;
        for (RectKey item : (LinkedList<RectKey>)itemList) {
            Rect rect = item.bounds;
            int i2 = rect.left;
            // Items already at the left edge stay there; all others are shifted by a growing offset.
            if (i2 == layout.left()) {
                int offset = rect.left - layout.left();
                rect.left = layout.left();
                rect.right -= offset;
            } else {
                // The offset builds up, so with 10 per gap the shifted items move by 10, 20, 30 in
                // list order.
                i += compress;
                rect.left += i;
                rect.right += i;
            }
        }
    }
}
