/*
 * Hands the share result intent to the SDK with the shared callback; both ints are ignored.
 */
package welderex.hub

import com.sina.weibo.sdk.openapi.IWBAPI

class WeiboShareResultHandler(val mWBAPI: IWBAPI) : (Int, Int, android.content.Intent?) -> Unit {
    override fun invoke(p1: Int, p2: Int, p3: android.content.Intent?) {
        mWBAPI.doResultIntent(p3, WeiboShareManager.shareCallback)
    }
}
