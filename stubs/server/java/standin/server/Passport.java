/* Stand-in server, passport.: the app's own accounts. E-mail sign-up keeps the account and a salted hash of
 * the password code the app sends; password log-in checks it; change and reset password, renew, devices.
 * No SMS or e-mail code can be sent here (no gateway), so code log-ins and code resets are refused, and
 * third-party sign-in and binds are refused. The profile (uc.ui.php) and the user checks of other hosts use
 * user() and profile(). */
package standin.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.StandInServer.answer;
import static standin.server.StandInServer.map;
import static standin.server.StandInServer.ok;

final class Passport implements StandInServer.Handler {
    static final String NO_CODE = "验证码无法发送：此服务器没有短信或邮件网关";
    static final String NO_THIRD_PARTY = "第三方账号登录与绑定不可用";
    private final StandInServer s;

    Passport(StandInServer s) { this.s = s; }

    @Override
    public Object handle(StandInServer.Request r) {
        String api = r.api.replace(".php", "");
        String action = r.str("action");
        synchronized (s) {
            switch (api) {
                case "login": case "autobind": return login(r);
                case "reg": return register(r);
                case "occupied": {
                    String item = !r.str("email").isEmpty() ? r.str("email") : r.str("item");
                    Map<String, Object> a = ok();
                    a.put("occupied", byAccount(item) != null ? "1" : "0");
                    return a;
                }
                case "updatepwd": case "setpwd": {
                    Map<String, Object> u = user(s, r);
                    if (u == null) return answer(2, "请先登录");
                    if (api.equals("updatepwd") && !matches(u, r.str("pwdcode"))) return answer(3, "原密码错误");
                    String code = api.equals("updatepwd") ? r.str("newpwdcode") : r.str("pwdcode");
                    if (code.isEmpty()) return answer(3, "密码不能为空");
                    setPassword(u, code);
                    s.save("accounts");
                    return ok();
                }
                case "resetpwd": case "vcode": case "get_vcode":
                    // every reset and code step needs a code sent by SMS or e-mail, which can't be sent here
                    return answer(2, NO_CODE);
                case "update": {
                    Map<String, Object> u = user(s, r);
                    if (u == null) return answer(2, "请先登录");
                    if (action.equals("upemail")) {
                        String email = r.str("email").trim();
                        Map<String, Object> other = byAccount(email);
                        if (email.isEmpty() || (other != null && other != u)) return answer(3, "邮箱已被使用");
                        u.put("email", email);
                        s.save("accounts");
                        return ok();
                    }
                    return answer(2, NO_CODE);
                }
                case "renew": {
                    Map<String, Object> u = user(s, r);
                    if (u == null) return answer(2, "登录已失效，请重新登录");
                    seen(u, r);
                    s.save("accounts");
                    Map<String, Object> a = ok();
                    a.put("uid", u.get("uid"));
                    a.put("auth", u.get("auth"));
                    a.put("refresh", 86400);
                    return a;
                }
                case "devices": {
                    Map<String, Object> u = user(s, r);
                    if (u == null) return answer(2, "请先登录");
                    Map<String, Object> devices = map(u.get("devices"));
                    if (action.equals("remove")) {
                        devices.remove(r.str("remove_cid"));
                        s.save("accounts");
                    }
                    List<Object> list = StandInServer.list();
                    for (Map.Entry<String, Object> d : devices.entrySet()) {
                        Map<String, Object> item = new LinkedHashMap<>(map(d.getValue()));
                        item.put("cid", d.getKey());
                        list.add(item);
                    }
                    Map<String, Object> a = ok();
                    a.put("devices", list);
                    return a;
                }
                case "thirdpart_bind": case "thirdpart_unbind": case "bind_third_part":
                    return answer(2, NO_THIRD_PARTY);
                case "hw_activate":
                    return answer(2, "设备授权不可用");
                default:
                    return null;
            }
        }
    }

    private Object login(StandInServer.Request r) {
        if (!r.str("openid").isEmpty() || !r.str("openId").isEmpty() || !r.str("aliflashtoken").isEmpty()) return answer(2, NO_THIRD_PARTY);
        String code = !r.str("pwdcode").isEmpty() ? r.str("pwdcode") : r.str("pwd");
        if (code.isEmpty()) return answer(2, NO_CODE);
        String name = !r.str("email").isEmpty() ? r.str("email") : !r.str("account").isEmpty() ? r.str("account") : r.str("mob");
        Map<String, Object> u = byAccount(name.trim());
        if (u == null) return answer(3, "账号不存在");
        if (!matches(u, code)) return answer(3, "账号或密码错误");
        u.put("auth", StandInServer.token());
        seen(u, r);
        s.save("accounts");
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", u.get("uid"));
        user.put("auth", u.get("auth"));
        user.put("refresh", 86400);
        Map<String, Object> a = ok();
        a.put("user", user);
        return a;
    }

    private Object register(StandInServer.Request r) {
        String email = r.str("email").trim(), code = r.str("pwdcode");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return answer(3, "邮箱格式不正确");
        if (code.isEmpty()) return answer(3, "密码不能为空");
        if (byAccount(email) != null) return answer(3, "该邮箱已注册");
        Map<String, Object> accounts = s.table("accounts");
        long uid = 10001;
        for (String k : accounts.keySet()) uid = Math.max(uid, Long.parseLong(k) + 1);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("uid", String.valueOf(uid));
        u.put("email", email);
        u.put("created", String.valueOf(System.currentTimeMillis() / 1000));
        setPassword(u, code);
        accounts.put(String.valueOf(uid), u);
        s.save("accounts");
        return ok();
    }

    private Map<String, Object> byAccount(String name) {
        if (name == null || name.isEmpty()) return null;
        for (Object o : s.table("accounts").values()) {
            Map<String, Object> u = map(o);
            if (name.equalsIgnoreCase(String.valueOf(u.get("email"))) || name.equals(u.get("mob"))) return u;
        }
        return null;
    }

    private static void setPassword(Map<String, Object> u, String code) {
        String salt = StandInServer.token();
        u.put("salt", salt);
        u.put("pwdhash", StandInServer.sha256(salt + code));
        u.put("haspwd", "1");
    }

    private static boolean matches(Map<String, Object> u, String code) {
        return u.get("salt") != null && StandInServer.sha256(u.get("salt") + code).equals(u.get("pwdhash"));
    }

    private static void seen(Map<String, Object> u, StandInServer.Request r) {
        if (r.str("cid").isEmpty()) return;
        Map<String, Object> devices = map(u.get("devices"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("mod", r.str("mod"));
        d.put("visit_at", String.valueOf(System.currentTimeMillis() / 1000));
        devices.put(r.str("cid"), d);
        u.put("devices", devices);
    }

    /** The signed-in account of a request (its uid and auth), or null. Call inside synchronized (s). */
    static Map<String, Object> user(StandInServer s, StandInServer.Request r) {
        String uid = r.str("uid"), auth = r.str("auth");
        if (uid.isEmpty() || auth.isEmpty()) return null;
        Map<String, Object> u = map(s.table("accounts").get(uid));
        return auth.equals(u.get("auth")) ? u : null;
    }

    static final String[] PROFILE = {"name", "nickname", "head", "gender", "birth", "grade", "province", "city", "district",
        "education", "school", "role"};

    /** The profile in the shape of AccountUserBean.UserInfo. */
    static Map<String, Object> profile(Map<String, Object> u) {
        Map<String, Object> ui = new LinkedHashMap<>();
        ui.put("uname", u.get("email"));
        ui.put("email", u.get("email"));
        ui.put("mob", u.get("mob"));
        ui.put("haspwd", u.getOrDefault("haspwd", "0"));
        ui.put("created", u.get("created"));
        for (String k : PROFILE) if (u.get(k) != null) ui.put(k, u.get(k));
        ui.put("thirdpart", new LinkedHashMap<>());
        return ui;
    }
}
