/*
 * Named unescape transform that answers to several type names. It unescapes the input through
 * EscapeUtils and returns null for null input.
 */
package welderex.hub;

public final class UnescapeFunction extends TemplateHelper {
    @Override
    public final String getName() {
        return "unescape";
    }

    @Override
    public final String[] getSupportedTypes() {
        return new String[]{"", "", "xmlunescape", "htmlunescape", "unescapexml", "unescapehtml"};
    }

    @Override
    public final String transform(ConversionContext conversionContext, TargetType targetType, String str) {
        return str == null ? null : EscapeUtils.unescape(str);
    }
}
