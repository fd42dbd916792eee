// Stand-in for the Tencent QQ open SDK's per-app config (com.tencent.open.utils): no QQ server here, so each app id's config answers the defaults from its own map.
package com.tencent.open.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class OpenConfigHelper {
    private static final Map<String, OpenConfigHelper> configs = new HashMap<>();
    private final Map<String, Object> values = new HashMap<>();

    public static synchronized OpenConfigHelper getConfig(Context context, String appId) {
        OpenConfigHelper config = configs.get(appId);
        if (config == null) {
            config = new OpenConfigHelper();
            configs.put(appId, config);
        }
        return config;
    }

    public boolean getBoolean(String key) {
        Object value = values.get(key);
        return value instanceof Boolean && (Boolean) value;
    }
}
