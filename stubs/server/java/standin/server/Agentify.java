/* Stand-in server, agentify. (AI reading): splits the text it is sent into the words of the stand-in lexicon
 * (longest match over data/words.tsv, other characters one by one) and answers that translation and grammar
 * are not available; the stream requests (.../stream), which the app reads as they come in plain text a line at a
 * time, get that answer in plain text (no grammar points, the message that analysis and translation are not available). */
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.StandInServer.answer;

final class Agentify implements StandInServer.Handler {
    private final Cms cms;

    Agentify(StandInServer s) { cms = (Cms) s.handlers.get("cms"); }

    @Override
    public Object handle(StandInServer.Request r) throws Exception {
        if (r.api.endsWith("/stream")) {
            String line = r.api.contains("grammarpoints") ? "{\"data\":[]}" : "翻译与语法分析不可用";
            return new StandInServer.Raw((line + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        }
        Map<String, Object> a = answer(1, "翻译与语法分析不可用");
        a.put("words", split(cms, r.str("text").isEmpty() ? r.str("content") : r.str("text")));
        a.put("translation", "");
        a.put("grammar", new ArrayList<>());
        return a;
    }

    /** The words of text, longest lexicon match first: [{"word", "uwid"?, "symbol"?}]. */
    static List<Object> split(Cms cms, String text) throws Exception {
        Map<String, String[]> byWord = new LinkedHashMap<>();
        for (Map.Entry<String, String[]> e : cms.words().entrySet()) byWord.put(e.getValue()[0], new String[] {e.getKey(), e.getValue()[1]});
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < text.length(); ) {
            int len = Math.min(4, text.length() - i);
            while (len > 1 && !byWord.containsKey(text.substring(i, i + len))) len--;
            String w = text.substring(i, i + len);
            i += len;
            if (w.isBlank()) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("word", w);
            String[] hit = byWord.get(w);
            if (hit != null) { item.put("uwid", hit[0]); item.put("symbol", hit[1]); }
            out.add(item);
        }
        return out;
    }
}
