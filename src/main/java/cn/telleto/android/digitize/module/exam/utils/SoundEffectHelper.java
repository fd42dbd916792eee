/*
 * Plays short effects from a SoundPool by number; soundPool and soundIds must be set before
 * playSound is called.
 */
package cn.telleto.android.digitize.module.exam.utils;

import android.media.SoundPool;

import com.welderex.log.api.WelderexLogApi;

public class SoundEffectHelper {
    public static SoundEffectHelper instance;
    public SoundPool soundPool;
    public int[] soundIds;

    public final void playSound(int i) {
        int[] ids = this.soundIds;
        SoundPool pool = this.soundPool;
        // 1 plays nothing, 2 plays ids[0], 3 plays ids[2] and 5 plays ids[3], so soundIds needs at
        // least four entries; any other number is only logged.
        if (i != 1) {
            if (i == 2) {
                // Volume 0.6 on both channels, priority 1, no loop and normal rate.
                pool.play(ids[0], 0.6f, 0.6f, 1, 0, 1.0f);
            } else if (i == 3) {
                pool.play(ids[2], 0.6f, 0.6f, 1, 0, 1.0f);
            } else if (i != 5) {
                WelderexLogApi.INSTANCE.error("SoundEffectHelper", "Sound Num Not Right");
            } else {
                pool.play(ids[3], 0.6f, 0.6f, 1, 0, 1.0f);
            }
        }
    }
}
