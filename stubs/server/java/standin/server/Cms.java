/* Stand-in server, cms. and ccms.: word details of the stand-in lexicon from data/words.tsv (centerdict.php
 * answers a word page built from them, in the shape RequestParser.buildWordPageHtml reads, and for the v5 entry
 * (dtype 10010) the word, pinyin and senses; an unknown uwid
 * gets the not-found state; each lookup is counted, and cworddict.php answers the words looked up most as the hot
 * words), word lists (mgetdict.php), word splitting (nlp.php names nlpsplit.php, which answers the words of the
 * text), the home structure (combine_update.php, from the structure the app ships in src/main/assets/json) and the
 * lexicon packages (cikubao.php: the lexicons the app ships in src/main/assets/ciku, and those of data/ciku, which it
 * serves for download); translation
 * (translateGeneral.php) is not available. paydict.php, payimg.php and pkgdl.php serve only a grant's cert, and no
 * grant is authorised here. hcr.php recognises nothing (no recogniser); getsvg.php answers the shipped lexicons' SVG
 * records; vod.php answers the play data of a free video of data/vod.tsv and refuses a charged one;
 * centerimg.php finds no image; nls.php issues a speech token with its expiry; paywebsugg.php and
 * getclickword.php answer from data/words.tsv; the word pages, sentence searches (paywebsugg.php with searchtype juku) and
 * getchajustatistic.php carry the example sentences of the shipped example lexicon that hold the word; the page of a word
 * with an appendix page (data/words.tsv) links it. */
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

    /** data/words.tsv by uwid: word, pinyin, senses, related uwids, appendix page. */
    Map<String, String[]> words() throws Exception {
        Map<String, String[]> m = new LinkedHashMap<>();
        for (String line : s.dataText("words.tsv").split("\n")) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = (line + "\t ").split("\t");
            m.put(f[0], new String[] {f[1], f[2], f[3], f.length > 4 ? f[4].trim() : "", f.length > 5 ? f[5].trim() : ""});
        }
        return m;
    }

    @Override
    public Object handle(StandInServer.Request r) throws Exception {
        // a lexicon package's download (the durl of cikubao.php)
        java.io.File pkg = new java.io.File(new java.io.File(s.data, "ciku"), r.api.replaceFirst("^ciku/", ""));
        if (r.api.startsWith("ciku/") && pkg.isFile()) return new StandInServer.Raw(java.nio.file.Files.readAllBytes(pkg.toPath()), "application/octet-stream");
        switch (r.api.replace(".php", "")) {
            case "centerdict": {
                String[] w = words().get(r.str("q"));
                if (w == null) return answer(3, "未找到该词条");
                synchronized (s) {
                    // every lookup counts toward the hot words (cworddict.php)
                    Map<String, Object> lookups = s.table("lookups");
                    Object n = lookups.get(r.str("q"));
                    lookups.put(r.str("q"), (n == null ? 0 : ((Number) n).longValue()) + 1);
                    s.save("lookups");
                }
                Map<String, String> examples = examples(w[0]);
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("htmlData", Base64.getEncoder().encodeToString(page(r.str("q"), w, examples).getBytes(StandardCharsets.UTF_8)));
                List<Object> related = new ArrayList<>();
                for (String u : w[3].split(" ")) if (!u.isEmpty()) related.add(u);
                related.addAll(examples.keySet());
                detail.put("exampleUwid", related);
                if ("10010".equals(r.str("dtype"))) {
                    // the v5 entry page (themes/word.chtml) shows the word's own fields
                    detail.put("word", w[0]);
                    detail.put("pinyin", w[1]);
                    detail.put("senses", List.of(w[2].split(" \\| ")));
                }
                String md5 = md5(Json.write(detail));
                Map<String, Object> a = ok();
                a.put("md5", md5);
                // the app's cached copy is current: no detail again
                a.put("detail", md5.equals(r.str("md5")) ? new LinkedHashMap<>() : detail);
                return a;
            }
            case "combine_update": {
                // the home structure: the lesson lists and module items of the structure the app ships (assets/json/home_structure.json)
                Map<String, Object> home = Json.object(s.assetText("json/home_structure.json"));
                Map<String, Object> a = ok();
                a.put("lesson", home.get("lesson"));
                a.put("items", home.get("items"));
                return a;
            }
            case "cworddict": {
                // the hot words: the words looked up most (centerdict.php), most first
                List<Map.Entry<String, Object>> counted;
                synchronized (s) { counted = new ArrayList<>(s.table("lookups").entrySet()); }
                counted.sort((x, y) -> Long.compare(((Number) y.getValue()).longValue(), ((Number) x.getValue()).longValue()));
                List<Object> hot = new ArrayList<>();
                for (Map.Entry<String, Object> e : counted.subList(0, Math.min(20, counted.size()))) {
                    Map<String, Object> h = new LinkedHashMap<>();
                    h.put("uwid", e.getKey());
                    hot.add(h);
                }
                Map<String, Object> a = ok();
                a.put("countlist", hot);
                return a;
            }
            case "cikubao": {
                // the lexicon packages: the lexicons the app ships (src/main/assets/ciku), each at the version the app installs them as,
                // then the packages the app doesn't ship (data/ciku), each with the address it downloads from (served below); size in kilobytes
                List<Object> packages = new ArrayList<>();
                java.io.File[] files = new java.io.File(s.assetFile("ciku"), "").listFiles((d, n) -> n.endsWith(".dict.adgz"));
                java.util.Arrays.sort(files);
                java.io.File[] served = new java.io.File(s.data, "ciku").listFiles();
                java.util.Arrays.sort(served);
                files = java.util.stream.Stream.concat(java.util.Arrays.stream(files), java.util.Arrays.stream(served)).toArray(java.io.File[]::new);
                for (java.io.File f : files) {
                    long words = 0;
                    for (String line : new String(java.nio.file.Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).split("\n")) {
                        if (!line.isBlank() && !line.startsWith("#")) words++;
                    }
                    Map<String, Object> p = new LinkedHashMap<>();
                    p.put("id", f.getName().replace(".dict.adgz", "").replace(".adgz", ""));
                    p.put("packagename", f.getName());
                    // the name the list shows, and its note: how many records it holds
                    p.put("word", p.get("id"));
                    p.put("summary", words + " 条");
                    p.put("size", String.valueOf((f.length() + 1023) / 1024));
                    p.put("v", "1.0.0");
                    if (f.getParentFile().equals(new java.io.File(s.data, "ciku"))) p.put("durl", "https://" + r.host + "/ciku/" + f.getName());
                    packages.add(p);
                }
                Map<String, Object> a = ok();
                a.put("packages", packages);
                return a;
            }
            case "hcr":
                // network handwriting recognition: no recogniser runs here, so nothing is recognised
                Map<String, Object> none = ok();
                none.put("chars", new ArrayList<>());
                return none;
            case "getsvg": {
                // stroke SVGs: the lexicon records the app ships under the name asked for (the stand-in's characters), else not found
                String svg = svg(r.str("name"));
                if (svg == null) return answer(3, "未找到该笔顺图");
                Map<String, Object> a = ok();
                a.put("md5", md5(svg));
                if (!md5(svg).equals(r.str("md5"))) a.put("svg", svg);
                return a;
            }
            case "nls": {
                // the speech service's access token for the speech stand-in (NativeNui): a new token, kept
                // with its expiry (seconds, a day on) in the nls table
                Map<String, Object> token = new LinkedHashMap<>();
                token.put("id", StandInServer.token());
                token.put("expireTime", System.currentTimeMillis() / 1000 + 24 * 3600);
                synchronized (s) {
                    s.table("nls").put((String) token.get("id"), token.get("expireTime"));
                    s.save("nls");
                }
                Map<String, Object> a = ok();
                a.put("token", token);
                return a;
            }
            case "centerimg":
                // word images: the stand-in lexicon has none
                return answer(3, "未找到该图片");
            case "paywebsugg": {
                // search suggestions: the stand-in lexicon's words that start with what was typed; a sentence
                // search (searchtype juku): the example sentences that hold it, or state 5 (none) for the app to split
                if ("juku".equals(r.str("searchtype"))) {
                    List<Object> found = rows(examples(r.str("q")));
                    if (found.isEmpty()) return answer(5, "暂无例句");
                    Map<String, Object> a = ok();
                    a.put("words", found);
                    return a;
                }
                List<Object> sugg = new ArrayList<>();
                for (Map.Entry<String, String[]> w : words().entrySet()) {
                    if (r.str("q").isEmpty() || !w.getValue()[0].startsWith(r.str("q"))) continue;
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("uwid", w.getKey());
                    d.put("word", w.getValue()[0]);
                    d.put("symbol", w.getValue()[1]);
                    d.put("def", w.getValue()[2].split(" \\| ")[0]);
                    sugg.add(d);
                }
                Map<String, Object> a = ok();
                a.put("words", sugg);
                return a;
            }
            case "getchajustatistic": {
                // the sentence statistic: for q (a word's uwid or a text), or each of qs, the example sentences that hold it
                Map<String, Object> found = new LinkedHashMap<>();
                Object qs = r.cdata.get("qs");
                for (Object q : qs instanceof List ? StandInServer.listOf(qs) : List.of(r.str("q"))) {
                    String[] w = words().get(String.valueOf(q));
                    found.put(String.valueOf(q), rows(examples(w != null ? w[0] : String.valueOf(q))));
                }
                Map<String, Object> a = ok();
                a.put("data", found);
                return a;
            }
            case "getclickword": {
                // the word tapped in a page: its entry in the stand-in lexicon, else not found
                String[] w = words().get(r.str("uwid"));
                if (w == null) return answer(3, "未找到该词条");
                Map<String, Object> a = ok();
                a.put("uwid", r.str("uwid"));
                a.put("word", w[0]);
                a.put("symbol", w[1]);
                a.put("def", w[2].split(" \\| ")[0]);
                return a;
            }
            case "paydict": case "payimg": case "pkgdl":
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
                // Like the service it stands in for: the answer names where the split is fetched.
                Map<String, Object> a = ok();
                String text = r.str("text").isEmpty() ? r.str("q") : r.str("text");
                a.put("url", "https://" + r.host + "/nlpsplit.php?text=" + java.net.URLEncoder.encode(text, StandardCharsets.UTF_8));
                return a;
            }
            case "nlpsplit": {
                // Latin words as they stand, other runs into the lexicon's words; punctuation and spaces dropped.
                List<Object> parts = new ArrayList<>();
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("[A-Za-z0-9']+|[^\\sA-Za-z0-9\\p{Punct}\\p{IsPunctuation}]+").matcher(r.str("text"));
                while (m.find()) {
                    List<Object> words = new ArrayList<>();
                    if (m.group().matches("[A-Za-z0-9']+")) words.add(m.group());
                    else for (Object w : Agentify.split(this, m.group())) words.add(StandInServer.map(w).get("word"));
                    for (Object w : words) {
                        Map<String, Object> part = new LinkedHashMap<>();
                        part.put("Word", w);
                        parts.add(part);
                    }
                }
                Map<String, Object> response = new LinkedHashMap<>();
                response.put("BasicParticiples", parts);
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("Response", response);
                return a;
            }
            case "translateGeneral":
                return answer(1, "翻译与语法分析不可用");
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

    /** The record named name (or name.svg) of a lexicon the app ships (src/main/assets/ciku) whose value is an SVG, or null. */
    private String svg(String name) throws Exception {
        if (name.isEmpty()) return null;
        java.io.File[] files = s.assetFile("ciku").listFiles();
        if (files != null) for (java.io.File f : files) {
            for (String line : new String(java.nio.file.Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).split("\n")) {
                String[] rec = line.split("\t", 3);
                if (rec.length == 3 && (rec[0].equals(name) || rec[0].equals(name + ".svg")) && rec[2].startsWith("<svg")) return rec[2];
            }
        }
        return null;
    }

    /** The example sentences of the lexicon the app ships (sw_gjxhdzd_10035.example) that hold text: uwid to sentence. */
    Map<String, String> examples(String text) throws Exception {
        Map<String, String> m = new LinkedHashMap<>();
        for (String line : s.assetText("ciku/sw_gjxhdzd_10035.example.adgz").split("\n")) {
            String[] f = line.split("\t", 3);
            if (f.length == 3 && !text.isEmpty() && f[0].contains(text) && f[2].contains("\"type\":\"sentence\"")) m.put(f[1], f[0]);
        }
        return m;
    }

    /** Sentences as the rows the pages list: uwid and word. */
    private static List<Object> rows(Map<String, String> sentences) {
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, String> e : sentences.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uwid", e.getKey());
            row.put("word", e.getValue());
            rows.add(row);
        }
        return rows;
    }

    /** The word page: the entry's header, senses, related words, appendix link and example sentences; the app fills in '##BASEOPTENVPARAM##'. */
    private String page(String uwid, String[] w, Map<String, String> examples) throws Exception {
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
        if (!w[4].isEmpty()) {
            // the appendix link: the script hands it to the app (WordPageJsInterface.tellNative, type fulu)
            Map<String, Object> link = new LinkedHashMap<>();
            link.put("type", "fulu");
            link.put("fuluindex", w[4]);
            link.put("fulusubtitle", w[0]);
            b.append("<p class=\"fulu\"><a data-link='").append(Json.write(link)).append("' onclick=\"welderex.tellNative(this.dataset.link)\">附录</a></p>");
        }
        if (!examples.isEmpty()) {
            b.append("<ul class=\"examples\">");
            for (Map.Entry<String, String> e : examples.entrySet()) b.append("<li data-uwid=\"").append(e.getKey()).append("\">").append(esc(e.getValue())).append("</li>");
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
