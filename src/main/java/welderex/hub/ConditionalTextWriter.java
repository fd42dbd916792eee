/*
 * Text node that is marked visible on creation but appends its text only when no conversion
 * context is given or the context asks to include hidden content.
 */
package welderex.hub;

import java.io.IOException;
import java.io.StringWriter;

public final class ConditionalTextWriter extends TextNode {
    public ConditionalTextWriter(String str) {
        super(str);
        this.visible = true;
    }

    @Override
    public final void write(StringWriter stringWriter, ConversionContext conversionContext, String str, int i) throws IOException {
        if (conversionContext == null || conversionContext.includeHidden) {
            stringWriter.append(this.text);
        }
    }
}
