/*
 * Builds a BitmapSource from an image source wrapped first in an InvertingPixelSource, then in a
 * Binarizer.
 */
package welderex.hub;

public final class EncoderFactory extends ListenerAwareBase {
    public EncoderFactory(ListenerHost listenerHost) {
        super(listenerHost);
    }

    @Override
    public final BitmapSource createSession(ImageSource imageSource) {
        return new BitmapSource(new Binarizer(new InvertingPixelSource(imageSource)));
    }
}
