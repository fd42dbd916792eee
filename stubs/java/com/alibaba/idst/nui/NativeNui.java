// Stand-in for Alibaba NUI's NativeNui (native speech SDK, not served): a dialog pulls the caller's 16 kHz 16-bit
// mono recording, reports its level (dB, -160 to 0) and listens for speech (a frame above -40 dB). It has no
// recogniser: a recording that held speech gets an empty final result; one that held none before max_start_silence
// or the dialog's end gets the service's no-speech error, 41010105 (SILENT_SPEECH). Without a token the dialog
// ends with an ASR error.
package com.alibaba.idst.nui;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeNui {
    private static final NativeNui INSTANCE = new NativeNui();
    private static final int SILENT_SPEECH = 41010105;
    private static final double SPEECH_LEVEL = -40;
    private INativeNuiCallback callback;
    private String token = "";
    private int maxStartSilence = 4000;
    private boolean transcriber;
    private Dialog dialog;

    /** One dialog's stop and cancel requests. */
    private static final class Dialog {
        volatile boolean stopped;
        volatile boolean cancelled;
    }

    public static NativeNui GetInstance() {
        return INSTANCE;
    }

    /**
     * level and saveLog are ignored in this stub, so nothing is logged, and only the token is read
     * from parameters, whereas the SDK applies its other settings.
     */
    public int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        try {
            token = new JSONObject(parameters).optString("token");
        } catch (JSONException e) {
            return -1;
        }
        return 0;
    }

    /**
     * Only service_type and nls_config.max_start_silence are read; every other setting is dropped
     * in this stub, unlike the SDK, which applies them.
     */
    public int setParams(String params) {
        try {
            JSONObject p = new JSONObject(params);
            transcriber = p.optInt("service_type") == 4;
            JSONObject config = p.optJSONObject("nls_config");
            maxStartSilence = config == null ? 4000 : config.optInt("max_start_silence", 4000);
        } catch (JSONException e) {
            return -1;
        }
        return 0;
    }

    /**
     * vadMode and dialogParams are ignored in this stub, whereas the SDK uses them to set up the
     * dialog.
     */
    public int startDialog(Constants.VadMode vadMode, String dialogParams) {
        final INativeNuiCallback callback = this.callback;
        if (callback == null) {
            return -1;
        }
        if (token.isEmpty()) {
            callback.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, -1, 0, null, null);
            return 0;
        }
        final Dialog d = new Dialog();
        dialog = d;
        final boolean transcriber = this.transcriber;
        final long startSilenceBytes = 32L * maxStartSilence;
        new Thread(() -> {
            callback.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
            byte[] frame = new byte[3200];
            long heard = 0;
            boolean speech = false;
            int n = 0;
            while (!d.stopped && !d.cancelled && (speech || heard < startSilenceBytes)) {
                n = callback.onNuiNeedAudioData(frame, frame.length);
                if (n < 0) break;
                if (n == 0) Thread.yield();
                double sum = 0;
                for (int i = 0; i + 1 < n; i += 2) {
                    int sample = (short) ((frame[i] & 0xff) | (frame[i + 1] << 8));
                    sum += (double) sample * sample;
                }
                double rms = n < 2 ? 0 : Math.sqrt(sum / (n / 2));
                double level = rms == 0 ? -160 : Math.max(-160, 20 * Math.log10(rms / 32768));
                callback.onNuiAudioRMSChanged((float) level);
                speech |= level > SPEECH_LEVEL;
                heard += n;
            }
            callback.onNuiAudioStateChanged(Constants.AudioState.STATE_PAUSE);
            if (d.cancelled || n < 0) return;
            if (!speech) {
                callback.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, SILENT_SPEECH, 0, null, null);
            } else if (transcriber) {
                callback.onNuiEventCallback(Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE, 0, 0, null, null);
            } else {
                AsrResult result = new AsrResult();
                result.asrResult = "{\"payload\":{\"result\":\"\"}}";
                callback.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_RESULT, 0, 0, null, result);
            }
        }, "NativeNui-dialog").start();
        return 0;
    }

    public int stopDialog() {
        if (dialog != null) dialog.stopped = true;
        return 0;
    }

    public int cancelDialog() {
        if (dialog != null) dialog.cancelled = true;
        return 0;
    }

    public int release() {
        cancelDialog();
        if (callback != null) callback.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
        callback = null;
        return 0;
    }
}
