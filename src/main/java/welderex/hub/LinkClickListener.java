/*
 * On click, starts the stored intent directly when DialogHelper already holds a non-empty cached
 * URL. Otherwise it calls openLink with the activity, URL, label and intent, so the link path runs
 * instead.
 */
package welderex.hub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class LinkClickListener implements View.OnClickListener {

    public final Activity context;
    public final String url;
    public final String label;
    public final Intent intent;

    public LinkClickListener(Activity context, String url, String label, Intent intent) {
        this.context = context;
        this.url = url;
        this.label = label;
        this.intent = intent;
    }

    @Override
    public final void onClick(View v) {
        ku1.g(context, "$context");
        DialogHelper.Companion dialogHelper = DialogHelper.companion;
        dialogHelper.getClass();
        String cachedUrl = DialogHelper.cachedUrl;

        boolean shouldDownload;
        // Null and empty cached URLs are treated alike; a single character is enough to skip
        // openLink.
        if (cachedUrl != null && cachedUrl.length() != 0) {
            shouldDownload = false;
        } else {
            shouldDownload = true;
        }

        if (shouldDownload) {
            DialogHelper.Companion.openLink(dialogHelper, context, url, label, intent);
        } else {
            DialogHelper.Companion.startIntent(context, intent);
        }
    }
}
