/*
 * Upper-cases the parent hex transform's result, passing a null result through as null.
 * toUpperCase follows the default locale.
 */
package welderex.hub;

public final class HexCaseFormatter extends HexEncoder {
    @Override
    public final String getName() {
        return "HEX";
    }

    @Override
    public final String transform(ConversionContext conversionContext, TargetType targetType, String str) {
        String doTransform = super.transform(conversionContext, targetType, str);
        if (doTransform == null) {
            return null;
        }
        return doTransform.toUpperCase();
    }
}
