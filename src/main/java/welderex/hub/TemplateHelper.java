/*
 * Base converter that turns its input value into text and hands it to a subclass's transform. Null
 * stays null, a TemplateNode uses asString(false), and anything else goes through
 * ObjectConverter.asString. A static array holds one instance of each listed converter, created
 * once when the class loads.
 */
package welderex.hub;

public abstract class TemplateHelper implements Converter {
    public static final Converter[] providers;

    @Override
    public final Object convert(ConversionContext conversionContext, Object targetType, TargetType target) {
        String text;
        // A null input reaches transform as null text, so every transform must accept null.
        if (targetType == null) {
            text = null;
        }
        else if (targetType instanceof TemplateNode) {
            text = ((TemplateNode)targetType).asString(false);
        }
        else {
            text = ObjectConverter.asString(targetType);
        }
        // Passes the context, the target and the text to transform and returns its result.
        return transform(conversionContext, target, text);
    }

    public abstract String transform(ConversionContext p0, TargetType p1, String p2);

    @Override
    public String[] getSupportedTypes() {
        // Returns null rather than a list of type names.
        return null;
    }

    static {
        // Array order follows the listing here.
        providers = new Converter[] { new AbbreviateFunction(), new Base64Decoder(), new Base64Function(), new CapitalizeFunction(), new CenterFunction(), new CheckedHelper(), new DefaultIfEmptyFunction(), new EscapeFunction(), new FormatFunction(), new IndexOfFunction(), new UnescapeFunction(), new FilterTag(), new LengthFunction(), new HexEncoder(), new HexCaseFormatter(), new LowerCaseFunction(), new Md5Function(), new DigestUtil(), new PadLeftFunction(), new PadRightFunction(), new RemoveFunction(), new ReplaceFunction(), new ReverseFunction(), new StripFunction(), new SubstringFunction(), new SubstringAfterFunction(), new QuickCalcFunction(), new SubstringBeforeFunction(), new HtmlAttributeUtil(), new Sha1Hasher(), new Sha1Base64Helper(), new StringType(), new TrimFunction(), new TruncateFunction(), new UpperCaseFunction(), new SliceFunction(), new SortFunction(), new UrlEncodeFunction(), new JoinFunction(), new UrlDecodeFunction(), new SplitFunction(), new WrapFunction() };
    }
}
