// Stand-in for the Tencent QQ open SDK's stat reporter (com.tencent.open.utils): no QQ server here, so reports are recorded nowhere.
package com.tencent.open.utils;

public class StatHelper {
    private static final StatHelper instance = new StatHelper();

    public static StatHelper getInstance() {
        return instance;
    }

    public void report(String qqId, String appId, String type, String result) {
    }
}
