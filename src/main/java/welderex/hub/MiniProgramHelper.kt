/*
 * Launches a WeChat mini program. It builds an API object on the application context, fills a
 * launch request with the program's user name and optional page path, sets the program type from
 * targetPath, and sends the request.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class MiniProgramHelper {
    companion object {
        private val Launcher by lazy(TagNameProvider)

        fun launch(userName: String, path: String?, targetPath: String) {
            val api = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), "WX_APP_ID_PLACEHOLDER")
            val req = WXLaunchMiniProgram.Req();
            req.userName = userName; // 填小程序原始id
            req.path = path; //拉起小程序页面的可带参路径
            // Any targetPath other than these three leaves miniprogramType at the request's
            // default.
            when (targetPath) {
                "beta" -> req.miniprogramType = 0
                "debug" -> req.miniprogramType = 0
                "release" -> req.miniprogramType = 0
            }
            api.sendReq(req);
        }
    }
}
