/*
 * Declares two Glide GIF decoding options keyed by string names: the decode format, defaulting to
 * a preference for ARGB_8888, and disabling animation, defaulting to false.
 */
package welderex.hub;

public final class GifOptions {
    public static final Option<DecodeFormat> decodeFormat = Option.of(DecodeFormat.PREFER_ARGB_8888, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
    public static final Option<Boolean> disableAnimation = Option.of(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
