/*
 * Base type for template block tags. Subclasses supply the open and close tag text and the
 * rendering, while the static helpers find tags in a part list and build parameter names.
 */
package cn.telleto.android.digitize.repo.chunk.x5.template;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

public abstract class BlockTag {
    /**
     * Scans forward from index i for the first tag part whose text starts with tagName, and
     * returns that index or -1. Because the match is by prefix, tagName "loop" also matches a tag
     * text of "loop_end".
     */
    public static int indexOfTag(int i, final String tagName, final List parts) {
        while (i < parts.size()) {
            final SnippetPart part = (SnippetPart)parts.get(i);
            if (part.isTag()) {
                final SnippetTag tag = (SnippetTag)part;
                if (tag.tagText != null && tag.tagText.startsWith(tagName)) {
                    return i;
                }
            }
            ++i;
        }
        return -1;
    }

    public static String joinTagName(final String tagName, final String sParam) {
        // For tagName "loop" and sParam "#row" the result is "loop#row". Otherwise sParam is
        // returned unchanged, and an empty sParam throws from charAt.
        if (tagName != null && sParam.charAt(0) == '#') {
            return tagName + sParam;
        }
        return sParam;
    }

    public boolean isIfTag() {
        return this instanceof IfTag;
    }

    public boolean accepts(final String chunkName) {
        return true;
    }

    public abstract String getOpenTag();

    public abstract String getCloseTag();

    public abstract void render(final StringWriter writer, final Chunk entity, final String sParam, final int nParam)
        throws IOException;
}
