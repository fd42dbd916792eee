/*
 * Static wrappers over Android framework calls: saving styleable attribute data, mapping an
 * inspector property, opening a typed image asset, creating blend filters, render nodes and media
 * sessions, turning off status bar contrast, and binding a service with a fixed flag set.
 */
package welderex.callback;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.RenderNode;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.io.FileNotFoundException;
import java.util.concurrent.Executor;

public abstract class PlatformCompat {

    /**
     * Passes defStyleAttr with defStyleRes 0, while the StyleRes variant below passes the reverse,
     * so pick the one that matches where the default styling came from.
     */
    public static void saveStyleableDataStyleAttr(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray, int defStyleAttr) {
        layout.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, defStyleAttr, 0);
    }

    /**
     * Returns the id that later inspector reads of the int property iconPadding must use.
     */
    public static int mapIconPadding(PropertyMapper mapper, int attributeId) {
        return mapper.mapInt("iconPadding", attributeId);
    }

    public static AssetFileDescriptor openTypedAssetFile(ContentResolver resolver, Uri uri, Bundle options) throws FileNotFoundException {
        // Restricts the request to image MIME types and passes no cancellation signal.
        return resolver.openTypedAssetFile(uri, "image/*", options, null);
    }

    public static BlendModeColorFilter createBlendModeFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }

    public static RenderNode createRenderNode() {
        // The name given to the node only labels it, for example in debugging output.
        return new RenderNode("BlurViewHost node");
    }

    public static MediaSession createMediaSession(Context context, String tag) {
        return new MediaSession(context, tag, null);
    }

    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static void noop() {}

    public static void setRenderNodePosition(RenderNode renderNode, int width, int height) {
        // Left and top are fixed at 0, so width and height act as right and bottom.
        renderNode.setPosition(0, 0, width, height);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void saveStyleableDataStyleRes(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray, int defStyleRes) {
        layout.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, 0, defStyleRes);
    }

    public static boolean bindServiceWithFlags(Context context, Intent intent, Executor executor, ServiceConnection connection) {
        // The flags are a fixed constant, connection callbacks are delivered on executor, and the
        // result reports whether binding began.
        return context.bindService(intent, 4225, executor, connection);
    }
}
