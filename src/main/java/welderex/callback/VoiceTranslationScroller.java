package welderex.callback;

import com.welderex.lib.ocr.VoiceTranslationActivity;
import com.welderex.lib.ocr.adapter.TranslationChatAdapter;

import kotlin.reflect.KProperty;

/**
 * The item count is read when mode 0 runs, not when it is posted.
 */
public final class VoiceTranslationScroller implements Runnable {
    public final int mode;
    public final VoiceTranslationActivity activity;

    public VoiceTranslationScroller(VoiceTranslationActivity voiceTranslationActivity, int mode) {
        this.mode = mode;
        this.activity=voiceTranslationActivity;
    }

    @Override
    public void run() {
        // 根据 mode 选择调用的方法
        switch (this.mode) {
            case 0: {
                // 滚动到最后一条
                // With an empty adapter the target position is -1.
                activity.getDataBinding().rvTranslation.scrollToPosition(activity.getTranslateAdapter().getItemCount() - 1);
                break;
            }
            default: {
                // 延后到列表的消息队列中再滚动
                // Mode 1 only posts a mode-0 instance, so the scroll runs after messages already
                // queued on the list.
                activity.getDataBinding().rvTranslation.post(new VoiceTranslationScroller(activity,0));
                break;
            }

        }
    }

}
