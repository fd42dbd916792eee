/* Stand-in server, cms. and ccms.: word details of the stand-in lexicon from data/words.tsv (centerdict.php
 * answers a word page built from them, in the shape RequestParser.buildWordPageHtml reads; an unknown uwid
 * gets the not-found state), word lists (mgetdict.php) and word splitting (nlp.php).
 * paydict.php serves only a grant's cert, and no grant is authorised here. vod.php answers the play data of a
 * free video of data/vod.tsv and refuses a charged one. */
package standin.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.StandInServer.answer;
import static standin.server.StandInServer.ok;

final class Cms implements StandInServer.Handler {
    private final StandInServer s;

    Cms(StandInServer s) { this.s = s; }

    /** data/words.tsv by uwid: word, pinyin, senses, related uwids. */
    Map<String, String[]> words() throws Exception {
        Map<String, String[]> m = new LinkedHashMap<>();
        for (String line : s.dataText("words.tsv").split("\n")) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = (line + "\t ").split("\t");
            m.put(f[0], new String[] {f[1], f[2], f[3], f.length > 4 ? f[4].trim() : ""});
        }
        return m;
    }

    @Override
    public Object handle(StandInServer.Request r) throws Exception {
        switch (r.api.replace(".php", "")) {
            case "centerdict": {
                String[] w = words().get(r.str("q"));
                if (w == null) return answer(3, "未找到该词条");
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("htmlData", Base64.getEncoder().encodeToString(page(r.str("q"), w).getBytes(StandardCharsets.UTF_8)));
                List<Object> related = new ArrayList<>();
                for (String u : w[3].split(" ")) if (!u.isEmpty()) related.add(u);
                detail.put("exampleUwid", related);
                String md5 = md5(Json.write(detail));
                Map<String, Object> a = ok();
                a.put("md5", md5);
                // the app's cached copy is current: no detail again
                a.put("detail", md5.equals(r.str("md5")) ? new LinkedHashMap<>() : detail);
                return a;
            }
            case "paydict": case "payimg":
                return answer(5, "授权无效：没有已授权的订单");
            case "mgetdict": {
                Map<String, String[]> words = words();
                Map<String, Object> details = new LinkedHashMap<>();
                Object qs = r.cdata.containsKey("qs") ? r.cdata.get("qs") : r.str("q");
                List<Object> ids = qs instanceof List ? StandInServer.listOf(qs) : StandInServer.listOf(Json.parse(qs.toString().startsWith("[") ? qs.toString() : "[\"" + qs + "\"]"));
                for (Object id : ids) {
                    String[] w = words.get(String.valueOf(id));
                    if (w == null) continue;
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("uwid", String.valueOf(id));
                    d.put("word", w[0]);
                    d.put("symbol", w[1]);
                    d.put("def", w[2].split(" \\| ")[0]);
                    d.put("collectHead", w[0] + " " + w[1]);
                    details.put(String.valueOf(id), Json.write(d));
                }
                Map<String, Object> a = ok();
                a.put("details", details);
                return a;
            }
            case "nlp": {
                Map<String, Object> a = ok();
                a.put("data", Agentify.split(this, r.str("text").isEmpty() ? r.str("q") : r.str("text")));
                return a;
            }
            case "vod": {
                // data/vod.tsv: video id, title, seconds, free (1) or charged (0); the video id comes as "extra"
                for (String line : s.dataText("vod.tsv").split("\n")) {
                    String[] f = line.split("\t");
                    if (line.startsWith("#") || f.length < 4 || !f[0].equals(r.str("extra"))) continue;
                    if (!"1".equals(f[3])) return answer(5, "授权无效：没有已授权的订单");
                    Map<String, Object> meta = new LinkedHashMap<>();
                    meta.put("VideoId", f[0]);
                    meta.put("Title", f[1]);
                    meta.put("Duration", f[2]);
                    meta.put("Status", "Normal");
                    Map<String, Object> a = ok();
                    a.put("videometa", meta);
                    a.put("playauth", md5(f[0] + r.str("ts")));
                    a.put("region", "local");
                    return a;
                }
                return answer(3, "未找到该视频");
            }
            default:
                return null;
        }
    }

    /** The word page: the entry's header, senses and related words; the app fills in '##BASEOPTENVPARAM##'. */
    private String page(String uwid, String[] w) throws Exception {
        Map<String, String[]> words = words();
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(esc(w[0]))
            .append("</title><script>var pageOptions = '##BASEOPTENVPARAM##';</script></head><body data-uwid=\"").append(uwid)
            .append("\"><h1 class=\"word\">").append(esc(w[0])).append("</h1><p class=\"pinyin\">").append(esc(w[1])).append("</p><ol class=\"senses\">");
        for (String sense : w[2].split(" \\| ")) b.append("<li>").append(esc(sense)).append("</li>");
        b.append("</ol>");
        if (!w[3].isEmpty()) {
            b.append("<ul class=\"related\">");
            for (String u : w[3].split(" ")) {
                String[] o = words.get(u);
                if (o != null) b.append("<li data-uwid=\"").append(u).append("\">").append(esc(o[0])).append(" ").append(esc(o[1])).append("</li>");
            }
            b.append("</ul>");
        }
        return b.append("</body></html>").toString();
    }

    private static String esc(String t) { return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    static String md5(String t) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(t.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }
}
