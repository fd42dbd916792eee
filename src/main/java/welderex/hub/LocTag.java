/*
 * Template tag named "loc" with prefix "/loc" that writes its captured text, localized when the
 * evaluation context supplies a Localizer.
 */
package welderex.hub;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.regex.Pattern;

public final class LocTag extends SizeCheckPolicy {
    public static final int defaultFlag;
    public EvalContext context;
    public String source = null;

    static {
        defaultFlag = 0;
        Pattern.compile(RegexUtils.escape("{_[") + "|" + RegexUtils.escape("_["));
    }

    public LocTag() {
    }

    /**
     * Captures the element's text once, at construction; render writes this stored copy.
     */
    public LocTag(HtmlUtils htmlUtils) {
        this.source = htmlUtils.getText(true);
    }

    @Override
    public final String getPrefix() {
        return "/loc";
    }

    @Override
    public final String getName() {
        return "loc";
    }

    /**
     * Writes nothing when no source text was captured. Otherwise it keeps the context in the field
     * and writes the text localized into the localizer's language, or unchanged when the context
     * has no localizer.
     */
    @Override
    public final void render(StringWriter stringWriter, EvalContext evalContext, String str, int i) throws IOException {
        String text = this.source;
        if (text == null) {
            return;
        }
        this.context = evalContext;
        Localizer localizer = evalContext.getLocalizer();
        if (localizer != null) {
            text = Localizer.localize(text, null, this.context, localizer.language);
        } else {
            HashMap<String, Localizer> registry = Localizer.registry;
        }
        stringWriter.append(text);
    }
}
