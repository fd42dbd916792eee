/*
 * Template helper registered as checked for the check type; null content yields null, while other
 * content is passed with the target type and the checked="checked" attribute text to
 * HtmlAttributeUtil.conditionalAttribute, whose result is returned.
 */
package welderex.hub;

public final class CheckedHelper extends TemplateHelper {
    
    @Override
    public final String getName() {
        return "checked";
    }
    
    @Override
    public final String[] getSupportedTypes() {
        return new String[]{"check"};
    }
    
    @Override
    public final String transform(ConversionContext context, TargetType targetType, String content) {
        if (content == null) {
            return null;
        }

        return HtmlAttributeUtil.conditionalAttribute(context, content, targetType, " checked=\"checked\" ");
    }
}
