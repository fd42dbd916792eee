// Stand-in for the Aliyun player SDK's PrivateService: there is no encrypted-media service here, so the key file is not read.
package com.aliyun.private_service;

import android.content.Context;

public class PrivateService {
    public static void initService(Context context, byte[] data) {
    }
}
