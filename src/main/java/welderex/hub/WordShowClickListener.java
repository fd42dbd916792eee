package welderex.hub;

import android.view.View;

/**
 * It holds no state, so one instance can serve any number of views.
 */
public final class WordShowClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // The click is consumed without any further action
    }
}
