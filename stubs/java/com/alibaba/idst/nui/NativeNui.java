// Stand-in for Alibaba NUI's NativeNui (native speech SDK, not served): no speech engine here, so a dialog recognises nothing and ends with an ASR error event.
package com.alibaba.idst.nui;

public class NativeNui {
    private static final NativeNui INSTANCE = new NativeNui();
    private INativeNuiCallback callback;

    public static NativeNui GetInstance() {
        return INSTANCE;
    }

    public int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        return 0;
    }

    public int setParams(String params) {
        return 0;
    }

    public int startDialog(Constants.VadMode vadMode, String dialogParams) {
        if (callback != null) {
            callback.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, -1, 0, null, null);
        }
        return 0;
    }

    public int stopDialog() {
        return 0;
    }

    public int cancelDialog() {
        return 0;
    }

    public int release() {
        callback = null;
        return 0;
    }
}
