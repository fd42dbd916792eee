/*
 * String template type named string with alias str; transform returns the input unchanged and
 * ignores the context and target type.
 */
package welderex.hub;

public final class StringType extends TemplateHelper {
    @Override
    public final String getTypeName() {
        return "string";
    }

    @Override
    public final String[] getSupportedTypes() {
        return new String[]{"str"};
    }

    @Override
    public final String transform(ConversionContext conversionContext, TargetType targetType, String str) {
        return str;
    }
}
