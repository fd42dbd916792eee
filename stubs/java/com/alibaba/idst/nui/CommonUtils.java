// Stand-in for Alibaba NUI's CommonUtils (native speech SDK, not served): there are no model assets to copy.
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {
    public static boolean copyAssetsData(Context context) {
        return true;
    }

    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "asr_my").getAbsolutePath();
    }
}
