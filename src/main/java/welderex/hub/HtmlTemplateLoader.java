/*
 * Resolves template names to files under templateDir and reads their text from the chunk lexicon
 * when one is available, otherwise from Android assets. The text is parsed into TemplateNode
 * objects cached by name. Every lookup goes through getTemplate, and hasTemplate and
 * getTemplateText build on it. readTemplateSource casts this to AssetTemplateLoader to reach
 * templateDir and context, so a concrete subclass must be of that type.
 */
package welderex.hub;

import com.welderex.framework.api.WelderexAppLexiconApi;
import com.welderex.log.api.WelderexLogApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Scanner;

public abstract class HtmlTemplateLoader implements TemplateSource {

    /**
     * Holds null for names that failed to load, so misses are remembered too.
     */
    public final HashMap<String, TemplateNode> templateCache = new HashMap<>();

    // A leading ";ext;" prefix overrides the default "chtml" extension, which replaces any "#fragment"
    public final String readTemplateSource(String name) throws IOException {
        int prefixEnd;
        String extension;
        // The name must be non-empty, since charAt(0) is read first. Examples: ";txt;intro#top"
        // gives intro.txt, "page#a" gives page.chtml, and ";;x#y", with an empty extension, gives
        // x.
        if (name.charAt(0) == ';' && (prefixEnd = name.indexOf(';', 1)) >= 0) {
            extension = name.substring(1, prefixEnd);
        } else {
            extension = null;
        }
        if (extension != null) {
            // Skips the extension plus its two surrounding semicolons.
            name = name.substring(extension.length() + 2);
        } else {
            extension = "chtml";
        }
        int hashIndex = name.indexOf('#');
        if (extension.length() < 1) {
            if (hashIndex >= 0) { name = name.substring(0, hashIndex); }
        } else if (hashIndex < 0) {
            name = StringConcat.join(name, '.', extension);
        } else {
            name = name.substring(0, hashIndex) + "." + extension;
        }
        AssetTemplateLoader loader = (AssetTemplateLoader) this;
        String path = StringConcat.build(new StringBuilder(), loader.templateDir, "/", name);
        ChunkLexicon chunkLexicon = WelderexAppLexiconApi.Companion.getChunkLexicon();
        String text;
        if (chunkLexicon != null) {
            text = chunkLexicon.getText(path);
        } else {
            try (InputStream stream = loader.context.getAssets().open(path);
                 Scanner scanner = new Scanner(stream).useDelimiter("\\A")) {
                if (scanner.hasNext()) { text = scanner.next(); } else { text = ""; }
            }
        }
        WelderexLogApi.INSTANCE.dLog(StringBuilders.of("getHtmlTemplate() doc path=", path, " data length=")
                .append(text != null ? text.length() : 0).toString());
        return text;
    }

    @Override
    public final TemplateNode getTemplate(String docPath) {
        // containsKey is checked because get would return null both for a cached miss and for an
        // absent key.
        if (templateCache.containsKey(docPath)) { return templateCache.get(docPath); }
        String docData = null;
        try { docData = readTemplateSource(docPath); }
        catch (IOException err) { err.printStackTrace(System.err); }
        if (docData == null) { templateCache.put(docPath, null); return null; }
        TemplateParser parser = new TemplateParser(docPath, docData);
        try {
            parser.reader = new BufferedReader(
                    new InputStreamReader(parser.stream, parser.charset = "UTF-8"));
            TemplateNode result = null;
            // Every template in the document is cached; only the requested one is returned
            while (parser.hasNext()) {
                TemplateParser.TemplateEntry entry = (TemplateParser.TemplateEntry) parser.next();
                String key = entry.key;
                TemplateNode node = TemplateNode.create(entry.value, entry.type);
                if (key.equals(docPath)) { result = node; }
                templateCache.put(key, node);
            }
            // If no entry's key equals docPath, null is returned and nothing is cached under
            // docPath, so the next call reads and parses the source again.
            return result;
        } catch (IOException err) { err.printStackTrace(System.err); }
        return null;
    }

    @Override
    public final boolean hasTemplate(String docPath) {
        return getTemplate(docPath) != null;
    }

    @Override
    public final String getTemplateText(String docPath) {
        TemplateNode node = getTemplate(docPath);
        if (node == null) { return null; }
        // Returns null for a missing template instead of rendering.
        return node.render(true);
    }
}
