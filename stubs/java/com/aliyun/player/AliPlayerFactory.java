// Stand-in for the Aliyun player SDK's AliPlayerFactory (native SDK, not served).
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer();
    }
}
