/*
 * Collects each PatternPoint result it receives into a list, in arrival order with duplicates
 * kept. It also wraps an image source in a WrappedImageSource inside a new BitmapSource when
 * asked.
 */
package welderex.hub;

import java.util.ArrayList;

public class ListenerAwareBase implements OnResultListener {
    public final ArrayList<PatternPoint> listeners = new ArrayList<>();

    public final BarcodeReader source;

    public ListenerAwareBase(BarcodeReaderImpl source) {
        this.source = source;
    }

    @Override
    public final void onResult(PatternPoint point) {
        listeners.add(point);
    }

    public BitmapSource createSession(ImageSource imageSource) {
        return new BitmapSource(new WrappedImageSource(imageSource));
    }
}
