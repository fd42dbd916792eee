/*
 * Handles a click on a login title bar, using shared state in OneKeyLoginSession. If there is a
 * non-empty pending code and the listener is not locked, it resets the title text, the close icon
 * and the visibility of the title views. Otherwise it starts the launch intent when one is pending
 * and closes the session. On both paths all four pending fields are cleared afterwards, so a later
 * click takes the second path unless a code is set again.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public final class TitleResetClickListener implements View.OnClickListener {

  public final boolean locked;

  public final Intent launchIntent;

  public final Activity activity;

  public final TextView titleView;

  public final String titleText;

  public final ImageView closeIcon;

  public final FrameLayout titleContainer;

  public final TextView subtitleView;

  public TitleResetClickListener(
      boolean locked,
      Intent launchIntent,
      Activity activity,
      TextView titleView,
      String titleText,
      ImageView closeIcon,
      FrameLayout titleContainer,
      TextView subtitleView) {
    this.locked = locked;
    this.launchIntent = launchIntent;
    this.activity = activity;
    this.titleView = titleView;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.titleContainer = titleContainer;
    this.subtitleView = subtitleView;
  }

  @Override
  public final void onClick(View it) {
    Activity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "$context");
    OneKeyLoginSession.companion.getClass();
    String pendingCode = OneKeyLoginSession.pendingCode;
    if (pendingCode != null && pendingCode.length() != 0 && !this.locked) {
      String titleText = this.titleText;
      // A null or empty title is shown as empty text.
      String text = (titleText == null || titleText.length() == 0) ? "" : titleText;
      this.titleView.setText(text);
      this.closeIcon.setImageResource(R.drawable.account_ic_title_close);
      // 0 and 8 are View.VISIBLE and View.GONE: the title container is shown and the subtitle is
      // hidden.
      this.titleContainer.setVisibility(0);
      this.subtitleView.setVisibility(8);
    } else {
      // The intent starts only when the session marks one as pending and the captured intent is
      // non-null.
      if (OneKeyLoginSession.hasPendingIntent) {
        Intent launchIntent = this.launchIntent;
        if ((launchIntent != null ? launchIntent.getClass() : null) != null) {
          activity.startActivity(launchIntent);
        }
      }
      OneKeyLoginSession.session.close();
    }

    // These are cleared on both paths, so no stale value carries into the next click.
    OneKeyLoginSession.pendingAccount = null;
    OneKeyLoginSession.pendingCode = null;
    OneKeyLoginSession.pendingExtra = null;
    OneKeyLoginSession.pendingAction = null;
  }
}
