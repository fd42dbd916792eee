/*
 * Template helper registered as sha1base64 for the sha1b64 type; null content yields null, and
 * other content goes to DigestUtil.digest with the SHA-1 algorithm name and true.
 */
package welderex.hub;

/**
 * 计算内容base64的sha1值
 *
 */
public final class Sha1Base64Helper extends TemplateHelper {
    
    @Override
    public final String getName() {
        return "sha1base64";
    }
    
    @Override
    public final String[] getSupportedTypes() {
        return new String[]{"sha1b64"};
    }
    
    @Override
    public final String transform(ConversionContext context, TargetType targetType, String content) {
        if (content == null) {
            return null;
        }
        
        return DigestUtil.digest("SHA-1", content, true);
    }
}
