/* Stand-in server, grant.: a licence server that authorises nothing. verify.php answers with no order rows, so
 * every grant stays unauthorised; limits.php sets no limit beyond the app's defaults and no extended grant; activation
 * codes, exchange codes, trial grants and coupon grants are refused. */
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

import static standin.server.StandInServer.answer;
import static standin.server.StandInServer.ok;

final class Grant implements StandInServer.Handler {
    Grant(StandInServer s) { }

    @Override
    public Object handle(StandInServer.Request r) {
        switch (r.api.replace(".php", "")) {
            case "verify": {
                Map<String, Object> a = ok();
                a.put("sdata", new LinkedHashMap<>());
                return a;
            }
            case "limits": {
                // no limit beyond the app's own defaults, and no extended grant
                Map<String, Object> a = ok();
                a.put("limited_list", new LinkedHashMap<>());
                a.put("is_ext", false);
                return a;
            }
            case "activate": case "exchangegrant": case "addexpgethongbao":
                return answer(2, "兑换码无效：此服务器不发放授权");
            default:
                return null;
        }
    }
}
