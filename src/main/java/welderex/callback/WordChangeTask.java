package welderex.callback;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookPageFragment;
import cn.telleto.android.digitize.module.nativebook.view.NativeBookJsInterface;
import cn.telleto.android.digitize.widgets.guideview.HighLightGuideView;

/**
 * UI-thread task for the book page's script calls. Kind 1 (magnifierChangeWord) moves the active
 * magnifier to the word with the given serial, in mode 1003, where the position comes later from
 * the touch location. Kind 0 (playTutorial) shows the page tutorial over the activity; its param
 * is kept as the page sent it.
 */
public final class WordChangeTask implements Runnable {

    public final NativeBookJsInterface jsInterface;
    public final String param;
    public final int kind;

    public WordChangeTask(NativeBookJsInterface jsInterface, String param, int kind) {
        this.jsInterface = jsInterface;
        this.param = param;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            NativeBookPageFragment pageFragment = this.jsInterface.pageFragment;
            if (pageFragment != null) {
                pageFragment.showTopMagnifier(this.param, 1003, 0.0f, 0.0f);
            }
        } else {
            BaseActivity activity = this.jsInterface.getContext();
            if (activity != null) {
                HighLightGuideView guide = HighLightGuideView.create(activity);
                guide.addGuideImage(R.drawable.ic_tutorial_page);
                guide.prepare();
                guide.show();
            }
        }
    }
}
