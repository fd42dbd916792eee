/*
 * Routes every menu-item click to WordPageWebView.onCopyMenuItemClick with the stored view.
 * Returning true for any item marks the click as handled, so it is not passed on further.
 */
package welderex.callback;

import android.view.MenuItem;

import cn.telleto.android.digitize.widgets.WordPageWebView;

/**
 * 把菜单项点击转交给 {@link WordPageWebView}，并视为已处理。
 */
public final class WordPageMenuListener implements MenuItem.OnMenuItemClickListener {

    public final WordPageWebView webView;

    public WordPageMenuListener(WordPageWebView webView) {
        this.webView = webView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        WordPageWebView.onCopyMenuItemClick(webView, menuItem);
        return true;
    }
}
