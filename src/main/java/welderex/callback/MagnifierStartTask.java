package welderex.callback;

import cn.telleto.android.digitize.module.nativebook.ui.NativeBookPageFragment;
import cn.telleto.android.digitize.module.nativebook.view.NativeBookJsInterface;

/**
 * Runs on the UI thread when the page reports a touch down on a word: the page fragment enters
 * magnifier mode 1002 with the word's serial and the touch point in screen pixels.
 */
public final class MagnifierStartTask implements Runnable {

    public final NativeBookJsInterface jsInterface;
    public final String serial;
    public final float x;
    public final float y;

    public MagnifierStartTask(NativeBookJsInterface jsInterface, String serial, float x, float y) {
        this.jsInterface = jsInterface;
        this.serial = serial;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        // No page fragment attached yet means there is nothing to show the magnifier on.
        NativeBookPageFragment pageFragment = this.jsInterface.pageFragment;
        if (pageFragment != null) {
            pageFragment.showTopMagnifier(this.serial, 1002, this.x, this.y);
        }
    }
}
