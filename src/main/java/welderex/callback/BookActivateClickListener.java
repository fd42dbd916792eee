/*
 * Click handler for the book-activation web screen; its back action walks the WebView's page
 * history before it leaves the screen.
 */
package welderex.callback;

import android.view.View;
import android.webkit.WebView;

import cn.telleto.android.digitize.module.camera.ui.BookActivateWebActivity;

public final class BookActivateClickListener implements View.OnClickListener {

    // 0 closes the screen, otherwise navigates back
    public final int kind;

    public final BookActivateWebActivity activity;

    public BookActivateClickListener(BookActivateWebActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        BookActivateWebActivity bookActivateWebActivity = this.activity;
        switch (kind) {

            // Ends the screen directly, without consulting the WebView history.
            case 0: {
                int flag = BookActivateWebActivity.FLAG_NONE;
                bookActivateWebActivity.finishActivity();
                return;
            }

            default: {
                int flag = BookActivateWebActivity.FLAG_NONE;
                WebView webView = bookActivateWebActivity.getWebView();
                // Uses the activity's own back handling when there is no WebView or it is on its
                // first page, so back from the first page leaves the screen rather than doing
                // nothing.
                if (webView == null || !webView.canGoBack()) {
                    bookActivateWebActivity.onBackPressed();
                } else {
                    WebView webView2 = bookActivateWebActivity.getWebView();
                    if (webView2 != null) {
                        webView2.goBack();
                    }
                }
                return;
            }
        }
    }
}
