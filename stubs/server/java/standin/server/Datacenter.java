/* Stand-in server, datacenter.: localdns.php answers with this machine (the address and port the request came
 * to) for every host prefix; folder.php (msync) keeps a signed-in user's collection folders, their words and
 * word familiarity, merges what each sync sends and hands the user's whole set back (a folder made on the
 * device, with a negative fid, gets its server fid in "_fid"); collectmanage.php shares a folder under a code
 * and answers that code's folder for import; user.php keeps a signed-in user's other synced data by section and
 * hands it all back; scb/sync.php (the older collection sync, GET with its data in "postdata") merges into and answers
 * from the same folders as folder.php, and keeps word familiarity per user; update.php answers this server's switches (data/app.json) and offers
 * no newer version; general.php ranks a course's game scores that user.php keeps; recitewords.php keeps a user's check-in camp
 * days and grade; activation codes are refused. */
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

import static standin.server.StandInServer.answer;
import static standin.server.StandInServer.map;
import static standin.server.StandInServer.ok;

final class Datacenter implements StandInServer.Handler {
    private final StandInServer s;

    Datacenter(StandInServer s) { this.s = s; }

    @Override
    public Object handle(StandInServer.Request r) throws Exception {
        synchronized (s) {
            switch (r.api.replace(".php", "")) {
                case "localdns": return dns(r);
                case "folder": return sync(r);
                case "scb/sync": return scb(r);
                case "collectmanage": return share(r);
                case "update": return update(r);
                case "user": return userData(r);
                case "general": return ranking(r);
                case "recitewords": return camp(r);
                case "activate": return answer(2, "激活码无效：此服务器不发放授权");
                default: return null;
            }
        }
    }

    private Object dns(StandInServer.Request r) {
        String domain = r.host.substring(r.host.indexOf('.') + 1);
        String bare = domain.contains(":") ? domain.substring(0, domain.indexOf(':')) : domain;
        Map<String, Object> list = new LinkedHashMap<>();
        for (String t : StandInServer.TASKS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("v4", StandInServer.list(r.local.getHostAddress()));
            list.put(t, item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ver", String.valueOf(r.port));
        data.put("host", bare + ":" + r.port);
        data.put("push", bare);
        data.put("list", list);
        Map<String, Object> a = ok();
        a.put("data", data);
        return a;
    }

    /** update.php: this server's switches (data/app.json); the newest version it knows is the one the app runs, so no update is offered. */
    private Object update(StandInServer.Request r) throws Exception {
        Map<String, Object> app = Json.object(s.dataText("app.json"));
        app.put("version", r.str("ver"));
        Map<String, Object> a = ok();
        a.put("app", app);
        return a;
    }

    /** user.php: a signed-in user's synced data, by section tag (learning records, bookmarks, clipboard, review plans,
     * learning duration ...): the items each sync sends replace the stored ones by key (a value ending in '|' is a
     * deletion the other devices take over), a section's version grows with each sync that changes it, and every
     * section of the user goes back, so that another device or a fresh install gets them. */
    private Object userData(StandInServer.Request r) {
        Map<String, Object> u = Passport.user(s, r);
        if (u == null) return answer(2, "请先登录");
        Map<String, Object> all = s.table("userdata");
        Map<String, Object> mine = map(all.get(String.valueOf(u.get("uid"))));
        all.put(String.valueOf(u.get("uid")), mine);
        for (Map.Entry<String, Object> section : map(r.cdata.get("cdata")).entrySet()) {
            Map<String, Object> stored = map(mine.get(section.getKey()));
            Map<String, Object> items = map(stored.get("items"));
            boolean changed = false;
            for (Map.Entry<String, Object> item : map(section.getValue()).entrySet()) {
                if (item.getKey().equals("_ver") || String.valueOf(item.getValue()).equals(String.valueOf(items.get(item.getKey())))) continue;
                items.put(item.getKey(), item.getValue());
                changed = true;
            }
            long ver = stored.get("ver") == null ? 0 : ((Number) stored.get("ver")).longValue();
            stored.put("ver", changed || ver == 0 ? ver + 1 : ver);
            stored.put("items", items);
            mine.put(section.getKey(), stored);
        }
        s.save("userdata");
        Map<String, Object> sdata = new LinkedHashMap<>();
        for (Map.Entry<String, Object> section : mine.entrySet()) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("_ver", System.currentTimeMillis() / 1000 + "|" + map(section.getValue()).get("ver"));
            out.putAll(map(map(section.getValue()).get("items")));
            sdata.put(section.getKey(), out);
        }
        Map<String, Object> a = ok();
        a.put("sdata", sdata);
        return a;
    }

    /** general.php getranking, the fallibility game's ranking of a course (dtype): the score ("time|score" under
     * "rank_total") that each user's game sync uploads to user.php in the section user_tag_history_yx_<dtype>, highest first. */
    private Object ranking(StandInServer.Request r) {
        if (!r.str("action").equals("getranking")) return null;
        String section = "user_tag_history_yx_" + r.str("dtype");
        java.util.List<Map<String, Object>> rank = new java.util.ArrayList<>();
        for (Map.Entry<String, Object> user : s.table("userdata").entrySet()) {
            String total = String.valueOf(map(map(map(user.getValue()).get(section)).get("items")).getOrDefault("rank_total", ""));
            if (!total.contains("|")) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("uid", user.getKey());
            item.put("score", total.substring(total.lastIndexOf('|') + 1));
            rank.add(item);
        }
        rank.sort((a, b) -> Double.compare(Double.parseDouble((String) b.get("score")), Double.parseDouble((String) a.get("score"))));
        Map<String, Object> sdata = new LinkedHashMap<>();
        sdata.put("rank", rank);
        Map<String, Object> a = ok();
        a.put("sdata", sdata);
        return a;
    }

    private Object sync(StandInServer.Request r) {
        Map<String, Object> u = Passport.user(s, r);
        if (u == null) return answer(2, "请先登录");
        Map<String, Object> all = s.table("collections");
        Map<String, Object> mine = map(all.get(String.valueOf(u.get("uid"))));
        all.put(String.valueOf(u.get("uid")), mine);
        Map<String, Object> sent = map(r.cdata.get("cdata"));
        Map<String, Object> sdata = new LinkedHashMap<>();
        for (Map.Entry<String, Object> type : sent.entrySet()) {
            Map<String, Object> folders = map(mine.get(type.getKey()));
            mine.put(type.getKey(), folders);
            Map<String, Object> answerFolders = new LinkedHashMap<>();
            for (Map.Entry<String, Object> f : map(type.getValue()).entrySet()) {
                Map<String, Object> in = map(f.getValue());
                String fid = f.getKey();
                if (fid.startsWith("-")) {
                    // a folder made on the device: it gets a server fid, which the app takes from "_fid"
                    long next = 100001;
                    for (Object t : mine.values()) for (String k : map(t).keySet()) if (!k.startsWith("-")) next = Math.max(next, Long.parseLong(k) + 1);
                    String newFid = String.valueOf(next);
                    Map<String, Object> stored = merge(new LinkedHashMap<>(), in);
                    folders.put(newFid, stored);
                    Map<String, Object> moved = new LinkedHashMap<>(view(stored));
                    moved.put("_fid", newFid);
                    answerFolders.put(fid, moved);
                } else {
                    folders.put(fid, merge(map(folders.get(fid)), in));
                }
            }
            for (Map.Entry<String, Object> f : folders.entrySet()) answerFolders.putIfAbsent(f.getKey(), view(map(f.getValue())));
            sdata.put(type.getKey(), answerFolders);
        }
        // the folders of types this sync did not send go back too, so that a fresh install gets them all
        for (Map.Entry<String, Object> type : mine.entrySet()) {
            if (sdata.containsKey(type.getKey())) continue;
            Map<String, Object> answerFolders = new LinkedHashMap<>();
            for (Map.Entry<String, Object> f : map(type.getValue()).entrySet()) answerFolders.put(f.getKey(), view(map(f.getValue())));
            sdata.put(type.getKey(), answerFolders);
        }
        s.save("collections");
        Map<String, Object> a = ok();
        a.put("sdata", sdata);
        return a;
    }

    /** scb/sync.php: syncScb sends each folder by fid ("name", "nupdated_at" or "deleted_at", uwid -> "time|1 if deleted
     * else 0") and the familiarity ("memo": uwid -> "time|level"); syncVerify sends only the folders' uwid lists. Both get
     * every folder of the user back (live words as their time, deleted ones as "time|1", the name without the "#50006"
     * that the app adds to a sentence folder's) and syncScb the familiarity. A
     * folder not yet stored goes under the type its name tells ("#50006": sentences, else words). */
    private Object scb(StandInServer.Request r) {
        Map<String, Object> u = Passport.user(s, r);
        if (u == null) return answer(2, "请先登录");
        Map<String, Object> post = r.str("postdata").startsWith("{") ? Json.object(r.str("postdata")) : new LinkedHashMap<>();
        Map<String, Object> all = s.table("collections");
        Map<String, Object> mine = map(all.get(String.valueOf(u.get("uid"))));
        all.put(String.valueOf(u.get("uid")), mine);
        boolean sync = r.str("action").equals("syncScb");
        if (sync) for (Map.Entry<String, Object> f : map(post.get("scb")).entrySet()) {
            // a folder made on the device (negative fid) gets its server fid from folder.php only
            if (!f.getKey().matches("\\d+")) continue;
            Map<String, Object> in = map(f.getValue()), folder = new LinkedHashMap<>();
            String name = String.valueOf(in.getOrDefault("name", ""));
            if (in.containsKey("deleted_at")) folder.put("jj", in.get("deleted_at") + "|0");
            else if (in.containsKey("nupdated_at")) {
                folder.put("jj", in.get("nupdated_at") + "|1");
                folder.put("if_name", in.get("nupdated_at") + "|" + name.replace("#50006", ""));
            }
            for (Map.Entry<String, Object> w : in.entrySet()) {
                String v = String.valueOf(w.getValue());
                if (w.getKey().matches("\\d+") && v.contains("|")) folder.put(w.getKey(), v.endsWith("|1") ? v.substring(0, v.indexOf('|') + 1) : v);
            }
            String type = name.endsWith("#50006") ? "sentence" : "scb";
            for (Map.Entry<String, Object> t : mine.entrySet()) if (map(t.getValue()).containsKey(f.getKey())) type = t.getKey();
            Map<String, Object> folders = map(mine.get(type));
            mine.put(type, folders);
            folders.put(f.getKey(), merge(map(folders.get(f.getKey())), folder));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> t : mine.entrySet()) {
            if (t.getKey().equals("memo")) continue;
            for (Map.Entry<String, Object> f : map(t.getValue()).entrySet()) {
                if (!f.getKey().matches("\\d+")) continue;
                Map<String, Object> stored = map(f.getValue()), out = new LinkedHashMap<>();
                String jj = String.valueOf(stored.getOrDefault("jj", "|1")), name = String.valueOf(stored.getOrDefault("if_name", "|"));
                out.put("deleted_at", jj.endsWith("|0") ? jj.substring(0, jj.indexOf('|')) : "0");
                out.put("ver", String.valueOf(stored.get("ver")));
                out.put("name", name.substring(name.indexOf('|') + 1));
                for (Map.Entry<String, Object> w : map(stored.get("words")).entrySet()) {
                    String v = String.valueOf(w.getValue());
                    out.put(w.getKey(), v.endsWith("|") ? v + "1" : v.substring(0, v.indexOf('|')));
                }
                result.put(f.getKey(), out);
            }
        }
        Map<String, Object> a = new LinkedHashMap<>();
        Map<String, Object> scb = new LinkedHashMap<>();
        scb.put("status", "OK");
        scb.put("result", result);
        a.put("scb", scb);
        if (sync) {
            Map<String, Object> familiar = s.table("familiar");
            Map<String, Object> levels = map(familiar.get(String.valueOf(u.get("uid"))));
            familiar.put(String.valueOf(u.get("uid")), levels);
            for (Map.Entry<String, Object> w : map(post.get("memo")).entrySet()) {
                if (w.getKey().matches("\\d+") && newer(String.valueOf(w.getValue()), levels.get(w.getKey()))) levels.put(w.getKey(), w.getValue());
            }
            s.save("familiar");
            Map<String, Object> memo = new LinkedHashMap<>(), out = new LinkedHashMap<>(levels);
            out.put("ver", String.valueOf(levels.size()));
            memo.put("status", "OK");
            memo.put("result", out);
            a.put("memo", memo);
        }
        s.save("collections");
        return a;
    }

    /** recitewords.php, the check-in camp: a signed-in user's record of a camp (nid) keeps the days clocked in
     * (clockin, with the count the app holds) and the grade (updatelistId; the grade's word list is a catalogue the
     * tree lacks, so no list_id); every action answers the record as statusinfo. */
    private Object camp(StandInServer.Request r) {
        Map<String, Object> u = Passport.user(s, r);
        if (u == null) return answer(2, "请先登录");
        Map<String, Object> camps = s.table("camps");
        String key = u.get("uid") + ":" + r.str("nid");
        Map<String, Object> info = map(camps.get(key));
        info.put("nid", r.str("nid"));
        switch (r.str("action")) {
            case "clockin": {
                java.util.List<Object> days = StandInServer.listOf(info.get("days"));
                String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
                if (!days.contains(today)) days.add(today);
                info.put("days", days);
                info.put("checkInCount", Math.max(days.size(), (int) Double.parseDouble(r.str("checkInCount").isEmpty() ? "0" : r.str("checkInCount"))));
                break;
            }
            case "updatelistId": info.put("grade", r.str("grade")); break;
            case "getstatus": break;
            default: return null;
        }
        camps.put(key, info);
        s.save("camps");
        Map<String, Object> a = ok();
        a.put("statusinfo", info);
        return a;
    }

    /** Merges a folder as the app sends it ("_ver", "jj", "if_name", "wt" and uwid -> "time|state") into the stored one. */
    private static Map<String, Object> merge(Map<String, Object> stored, Map<String, Object> in) {
        Map<String, Object> words = map(stored.get("words"));
        for (Map.Entry<String, Object> e : in.entrySet()) {
            String k = e.getKey(), v = String.valueOf(e.getValue());
            if (k.matches("-?\\d+")) {
                if (newer(v, words.get(k))) words.put(k, v);
            } else if (k.equals("jj") || k.equals("if_name") || k.equals("wt")) {
                if (newer(v, stored.get(k))) stored.put(k, v);
            }
        }
        stored.put("words", words);
        long ver = stored.get("ver") == null ? 0 : Long.parseLong(String.valueOf(stored.get("ver")));
        stored.put("ver", ver + 1);
        return stored;
    }

    /** "time|value" a is not older than b. */
    private static boolean newer(String a, Object b) {
        if (b == null) return true;
        try {
            return Long.parseLong(a.substring(0, a.indexOf('|'))) >= Long.parseLong(String.valueOf(b).substring(0, String.valueOf(b).indexOf('|')));
        } catch (RuntimeException e) {
            return true;
        }
    }

    /** A stored folder in the shape of the sync: its fields and its words. */
    private static Map<String, Object> view(Map<String, Object> stored) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("_ver", System.currentTimeMillis() / 1000 + "|" + stored.get("ver"));
        for (String k : new String[] {"jj", "if_name", "wt"}) if (stored.get(k) != null) out.put(k, stored.get(k));
        out.putAll(map(stored.get("words")));
        return out;
    }

    private Object share(StandInServer.Request r) {
        Map<String, Object> shares = s.table("shares");
        if (r.str("action").equals("share")) {
            Map<String, Object> u = Passport.user(s, r);
            if (u == null) return answer(2, "请先登录");
            Map<String, Object> folder = map(map(map(s.table("collections").get(String.valueOf(u.get("uid")))).get(r.str("type"))).get(r.str("fid")));
            if (folder.isEmpty()) return answer(3, "收藏夹未同步");
            String code = StandInServer.token().substring(0, 10);
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("type", r.str("type"));
            String name = String.valueOf(folder.getOrDefault("if_name", "|"));
            share.put("name", name.substring(name.indexOf('|') + 1));
            java.util.List<Object> words = StandInServer.list();
            for (Map.Entry<String, Object> w : map(folder.get("words")).entrySet()) if (!String.valueOf(w.getValue()).endsWith("|")) words.add(w.getKey());
            share.put("words", words);
            long end = System.currentTimeMillis() / 1000 + 7 * 86400;
            share.put("end", end);
            shares.put(code, share);
            s.save("shares");
            Map<String, Object> a = ok();
            a.put("qrcode", "https://datacenter." + r.host.substring(r.host.indexOf('.') + 1) + "/collectmanage.php?code=" + code);
            a.put("endDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(end * 1000)));
            return a;
        }
        if (r.str("action").equals("checkUrl")) {
            String url = r.str("url");
            String code = url.contains("code=") ? url.substring(url.indexOf("code=") + 5).replaceAll("[&#].*", "") : "";
            Map<String, Object> share = map(shares.get(code));
            if (share.isEmpty() || ((Number) share.get("end")).longValue() < System.currentTimeMillis() / 1000) return answer(3, "二维码无效或已过期");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("words", share.get("words"));
            data.put("", share.get("name"));
            Map<String, Object> a = ok();
            a.put("type", share.get("type"));
            a.put("data", data);
            return a;
        }
        return null;
    }
}
