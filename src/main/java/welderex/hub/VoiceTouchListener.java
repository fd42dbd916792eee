/*
 * Forwards touches on a view to a two-argument callback as a pressed flag plus a new MotionEvent
 * carrying raw screen coordinates. Each position is logged under the TouchVoice tag.
 */
package welderex.hub;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.welderex.log.api.WelderexLogApi;

public final class VoiceTouchListener implements View.OnTouchListener {
   public final View view;
   public final Callback2 listener;

   public VoiceTouchListener(ImageView view, Callback2 listener) {
      this.view = view;
      this.listener = listener;
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      View view = this.view;
      Callback2 listener = this.listener;
      int[] location = new int[2];
      view.getLocationOnScreen(location);
      float x = event.getRawX();
      float y = event.getRawY();
      WelderexLogApi.INSTANCE.info("TouchVoice", "x:" + x + ",y:" + y);
      // copy of the event with screen coordinates
      MotionEvent screenEvent = MotionEvent.obtain(
         event.getDownTime(),
         event.getEventTime(),
         event.getAction(),
         x,
         y,
         event.getMetaState()
      );
      // getAction() is not masked, so pointer down and up events that carry index bits fall to
      // default. Down reports TRUE, and up or cancel report FALSE; both are consumed. Other
      // actions report TRUE but return false, so the view's own touch handling still runs.
      switch (event.getAction()) {
         case 0:
            listener.invoke(Boolean.TRUE, screenEvent);
            break;
         case 1:
         case 3:
            listener.invoke(Boolean.FALSE, screenEvent);
            break;
         default:
            listener.invoke(Boolean.TRUE, screenEvent);
            return false;
      }

      return true;
   }
}
