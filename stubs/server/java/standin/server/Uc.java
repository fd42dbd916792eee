/* Stand-in server, uc., hduc., log. and user.: client ids issued per device (its ADID) and remembered; feedback stored per
 * user (or per client when signed out), each given once to each device (or all after the time the app asks from), a signed-in user's account
 * cancellation request deleting the account; the profile and its nickname
 * (ui.php, and user.info.php for the web pages); names and avatars of accounts by uid (user.php mget); the client's reports (attribution, push token,
 * labels) and logs appended to the state folder; the user's labels (ui_collection.php) also kept in a signed-in
 * user's profile; uploaded images and recordings kept and their URLs answered; no push channel (get_need_url.php names none). */
package standin.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import static standin.server.StandInServer.answer;
import static standin.server.StandInServer.map;
import static standin.server.StandInServer.ok;

final class Uc implements StandInServer.Handler {
    private final StandInServer s;

    Uc(StandInServer s) { this.s = s; }

    @Override
    public Object handle(StandInServer.Request r) throws Exception {
        String api = r.api.replace(".php", "");
        synchronized (s) {
            switch (api) {
                case "getcid": {
                    String device = !r.str("ADID").isEmpty() ? r.str("ADID") : r.str("token");
                    if (device.isEmpty()) return answer(2, "缺少设备标识");
                    Map<String, Object> clients = s.table("clients");
                    Object cid = clients.get(device);
                    if (cid == null) {
                        cid = "c" + (100000 + clients.size()) + StandInServer.token().substring(0, 8);
                        clients.put(device, cid);
                        s.save("clients");
                    }
                    Map<String, Object> a = ok();
                    a.put("cid", cid);
                    return a;
                }
                case "feedback": return feedback(r);
                case "info": {
                    // user.info.php (asked by the app's web pages): the signed-in user's profile
                    Map<String, Object> u = Passport.user(s, r);
                    if (u == null) return answer(2, "请先登录");
                    Map<String, Object> a = ok();
                    a.put("ui", Passport.profile(u));
                    return a;
                }
                case "ui": {
                    Map<String, Object> u = Passport.user(s, r);
                    if (u == null) return answer(2, "请先登录");
                    // the nickname the app's profile update sends (a ranking shows it)
                    if (!r.str("newnickname").isEmpty()) {
                        u.put("nickname", r.str("newnickname"));
                        s.save("accounts");
                    }
                    if (r.str("action").equals("update")) {
                        Map<String, Object> info = map(r.cdata.get("info"));
                        for (String k : Passport.PROFILE) if (info.containsKey(k)) u.put(k, info.get(k));
                        s.save("accounts");
                    }
                    Map<String, Object> a = ok();
                    a.put("ui", Passport.profile(u));
                    return a;
                }
                case "user": {
                    if (!r.str("action").equals("mget")) return null;
                    // the name and avatar of each account asked for (a ranking's users); unknown uids are left out
                    Map<String, Object> sdata = new LinkedHashMap<>();
                    for (Object uid : StandInServer.listOf(r.cdata.get("uids"))) {
                        Map<String, Object> u = map(s.table("accounts").get(String.valueOf(uid)));
                        if (u.isEmpty()) continue;
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("name", u.get("nickname") != null ? u.get("nickname") : u.getOrDefault("name", ""));
                        item.put("head", u.getOrDefault("head", ""));
                        sdata.put(String.valueOf(uid), Json.write(item));
                    }
                    Map<String, Object> a = ok();
                    a.put("sdata", sdata);
                    return a;
                }
                case "uploadimg": case "uploadaudio": return upload(r, api.equals("uploadimg") ? "img" : "audio");
                case "get_need_url":
                    // hduc.: no push (WebSocket) channel runs here, so the answer names none
                    return ok();
                case "ui_collection": {
                    // the user's labels (gender, grade, school stage, year of entry) go into a signed-in user's profile
                    log(r);
                    Map<String, Object> u = Passport.user(s, r);
                    if (u != null) {
                        for (String k : new String[] {"gender", "grade", "stage", "entry_of_year"}) if (r.cdata.containsKey(k)) u.put(k, r.cdata.get(k));
                        s.save("accounts");
                    }
                    return ok();
                }
                case "clientaddidfa": case "clientascribe": case "pushtoken":
                case "applog": case "clientlog":
                    log(r);
                    return ok();
                default:
                    return null;
            }
        }
    }

    /** The message the app's account cancellation confirm sends (its string account_canclellation_name). */
    private static final String CANCELLATION = "Account canclellation name";

    private Object feedback(StandInServer.Request r) {
        Map<String, Object> u = Passport.user(s, r);
        String owner = u != null ? "uid:" + u.get("uid") : "cid:" + r.str("cid");
        Map<String, Object> all = s.table("feedback");
        Map<String, Object> mine = map(all.get(owner));
        all.put(owner, mine);
        // the messages each device has been given (its own count as given: the app keeps its copy)
        Map<String, Object> given = map(s.table("feedback_given").get(owner + "|" + r.str("cid")));
        s.table("feedback_given").put(owner + "|" + r.str("cid"), given);
        String content = r.str("content");
        if (!content.isEmpty()) {
            long t = System.currentTimeMillis() / 1000;
            while (mine.containsKey(String.valueOf(t))) t++;
            mine.put(String.valueOf(t), "c:" + content);
            given.put(String.valueOf(t), 1);
            s.save("feedback");
            s.save("feedback_given");
            if (u != null && CANCELLATION.equals(content)) {
                s.table("accounts").remove(String.valueOf(u.get("uid")));
                s.save("accounts");
            }
            return ok();
        }
        // a fetch: the messages after the time the app asks from (qtime), else each message this device has not been given, once
        long after = r.str("qtime").isEmpty() ? -1 : (long) Double.parseDouble(r.str("qtime"));
        Map<String, Object> messages = new LinkedHashMap<>();
        for (Map.Entry<String, Object> m : mine.entrySet()) {
            if (after >= 0 ? Long.parseLong(m.getKey()) > after : given.put(m.getKey(), 1) == null) messages.put(m.getKey(), m.getValue());
        }
        s.save("feedback_given");
        Map<String, Object> a = ok();
        if (!messages.isEmpty()) a.put("messages", messages);
        return a;
    }

    /** An upload: 3 bytes of the JSON's length, the JSON (extname, length) and the file, which is kept in the state
     * folder's uploads and served by img. or audio. at the URL answered. */
    private Object upload(StandInServer.Request r, String host) throws Exception {
        byte[] body = r.encoded ? StandInServer.decode(StandInServer.SOFT_ID, r.query.getOrDefault("ts", ""), r.body) : r.body;
        if (body == null || body.length < 3) return answer(2, "没有文件");
        int length = (body[0] & 0xFF) << 16 | (body[1] & 0xFF) << 8 | (body[2] & 0xFF);
        String rest = new String(body, 3, body.length - 3, StandardCharsets.UTF_8);
        if (rest.length() < length) return answer(2, "没有文件");
        String json = rest.substring(0, length);
        Map<String, Object> cdata = Json.object(json);
        int at = 3 + json.getBytes(StandardCharsets.UTF_8).length;
        String ext = String.valueOf(cdata.getOrDefault("extname", "")).replaceAll("[^A-Za-z0-9]", "");
        String name = StandInServer.token() + (ext.isEmpty() ? "" : "." + ext);
        File dir = new File(s.state, "uploads");
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), java.util.Arrays.copyOfRange(body, at, body.length));
        Map<String, Object> a = ok();
        a.put("url", "https://" + host + r.host.substring(r.host.indexOf('.')) + "/uploads/" + name);
        return a;
    }

    private void log(StandInServer.Request r) throws Exception {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("time", System.currentTimeMillis());
        line.put("host", r.task);
        line.put("api", r.api);
        line.put("query", new LinkedHashMap<>(r.query));
        line.put("cdata", r.cdata.isEmpty() ? new String(r.body, StandardCharsets.ISO_8859_1).length() + " bytes" : r.cdata);
        Files.write(new File(s.state, "logs.jsonl").toPath(), (Json.write(line) + "\n").getBytes(StandardCharsets.UTF_8),
            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }
}
