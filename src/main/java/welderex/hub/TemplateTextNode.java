/*
 * Writes a text node using text2, optionally expanding it as a template with the context's
 * evaluation result and children.
 */
package welderex.hub;

import java.io.IOException;
import java.io.StringWriter;

public final class TemplateTextNode extends TextNode {
    public final String text2;
    public String[] children;

    public TemplateTextNode(String text, String text2) {
        super(text);
        this.text2 = text2;
    }

    @Override
    public final void write(StringWriter writer, ConversionContext context, String name, int index) throws IOException {
        EvalResult evalResult = context.getEvalResult();
        String content;
        // Raw text2 is appended only when there is no eval result and children is null. Otherwise
        // it is formatted, parsed and rendered, with null as the value when no eval result exists.
        if (evalResult == null) {
            if (children == null) {
                writer.append(text2);
            } else {
                content = EvalResult.format(text2, children, context, null);
                TemplateNode.parse(content).render(writer, context, index);
            }
        } else {
            content = EvalResult.format(text2, children, context, evalResult.value);
            TemplateNode.parse(content).render(writer, context, index);
        }
    }
}
