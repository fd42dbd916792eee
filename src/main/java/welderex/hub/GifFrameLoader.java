/*
 * Drives GIF playback one frame at a time. loadNextFrame advances the decoder and asks Glide to
 * decode the current frame into a FrameTarget, whose readiness is posted to a main-thread handler
 * at the frame's due time. The handler's callback calls onFrameReady, which swaps the displayed
 * frame, notifies listeners, releases the previous frame and requests the next, so loading and
 * display alternate in a loop. The flags started, running and cleared, together with the pending
 * frame, decide whether that loop proceeds, pauses or discards results.
 */
package welderex.hub;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.util.ArrayList;

/**
 * A class responsible for loading individual frames from a {@link GifDecoder}.
 */
public final class GifFrameLoader {

    /**
     * FrameListener instances told each time a new frame becomes the displayed one.
     */
    public final ArrayList callbacks;
    public final GifDecoder decoder;
    public final BitmapPool bitmapPool;
    public final Handler frameHandler;
    public final RequestManager requestManager;
    /**
     * True while a frame request is in flight; it stops loadNextFrame from starting a second one.
     */
    public boolean running;
    /**
     * While false, loadNextFrame does nothing and a frame that becomes ready is held as pending.
     */
    public boolean started;
    /**
     * Once true, each frame that becomes ready is sent for clearing instead of being shown.
     */
    public boolean cleared;
    public FrameTarget displayedFrame;
    public FrameTarget loadingFrame;
    /**
     * A frame that became ready while not started; the next loadNextFrame shows it before decoding
     * another.
     */
    public FrameTarget pendingFrame;
    public RequestBuilder<Bitmap> requestBuilder;
    public Bitmap firstFrame;
    public Transformation<Bitmap> frameTransformation;
    public int frameByteSize;
    public int frameWidth;
    public int frameHeight;

    public GifFrameLoader(Glide glide, StandardGifDecoder gifDecoder,
                          int width, int height, GifFrameTransformation transformation, Bitmap firstFrame) {
        BitmapPool bitmapPool = glide.bitmapPool;
        ContextWrapper context = glide.glideContext;
        RequestManager requestManager = Glide.with(context.getBaseContext());
        RequestBuilder<Bitmap> bitmapRequest = Glide.with(context.getBaseContext()).asBitmap();
        DiskCacheStrategy strategy = DiskCacheStrategy.NONE;
        // Frames are decoded at the given width and height, with disk caching off and the memory
        // cache skipped.
        RequestBuilder<Bitmap> requestBuilder = bitmapRequest.apply(((RequestOptions) ((RequestOptions) new RequestOptions()
                .diskCacheStrategy(strategy).useAnimationPool()).skipMemoryCache()).override(width, height));

        this.callbacks = new ArrayList();
        this.requestManager = requestManager;
        // The handler uses the main looper, so FrameCallback, and with it onFrameReady, runs on
        // the main thread.
        Handler handler = new Handler(Looper.getMainLooper(), new FrameCallback());
        this.bitmapPool = bitmapPool;
        this.frameHandler = handler;
        this.requestBuilder = requestBuilder;
        this.decoder = gifDecoder;

        // Must come last: it extends requestBuilder, which has to be assigned first, and it
        // records the frame size.
        setFrameTransformation(transformation, firstFrame);
    }

    public void loadNextFrame() {
        if (!started || running) {
            return;
        }

        if (this.pendingFrame != null) {
            FrameTarget temp = this.pendingFrame;
            this.pendingFrame = null;
            onFrameReady(temp);
            return;
        }

        this.running = true;

        GifDecoder gifDecoder = this.decoder;
        // Read the delay of the current frame before advancing the decoder.
        int delay = gifDecoder.getNextDelay();
        // For example, an uptime of 5000 and a delay of 100 give a due time of 5100 for showing
        // the frame.
        long targetTime = SystemClock.uptimeMillis() + delay;
        gifDecoder.advance();

        this.loadingFrame = new FrameTarget(this.frameHandler, gifDecoder.getCurrentFrameIndex(), targetTime);

        // A new random signature gives every request a distinct cache key, so a result decoded for
        // an earlier frame is not reused.
        ObjectKey signature = new ObjectKey(Math.random());
        RequestBuilder load = this.requestBuilder.apply((RequestOptions) new RequestOptions().signature(signature))
                .load(gifDecoder);
        load.into(this.loadingFrame, load);
    }

    @VisibleForTesting
    public void onFrameReady(FrameTarget frame) {
        // Cleared first so that the loadNextFrame call at the end can start the next request.
        this.running = false;
        Handler handler = this.frameHandler;

        if (this.cleared) {
            handler.obtainMessage(2, frame).sendToTarget();
            return;
        }

        if (!this.started) {
            this.pendingFrame = frame;
            return;
        }

        // A frame without a bitmap is not shown, but the next frame is still requested.
        if (frame.resource != null) {
            if (this.firstFrame != null) {
                // The first-frame bitmap goes back to the pool once a decoded frame replaces it.
                this.bitmapPool.put(firstFrame);
                this.firstFrame = null;
            }
            FrameTarget temp = this.displayedFrame;
            this.displayedFrame = frame;
            // Notify the callbacks in reverse order.
            ArrayList<FrameListener> callbacks = this.callbacks;
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                callbacks.get(i).onFrameChanged();
            }

            if (temp != null) {
                // The previous frame is released only after the listeners have moved to the new
                // one.
                handler.obtainMessage(2, temp).sendToTarget();
            }
        }

        loadNextFrame();
    }

    public void setFrameTransformation(Transformation<Bitmap> frameTransformation, Bitmap firstFrame) {
        Preconditions.checkNotNull(frameTransformation);
        this.frameTransformation = frameTransformation;
        Preconditions.checkNotNull(firstFrame);
        this.firstFrame = firstFrame;
        this.requestBuilder = this.requestBuilder.apply(new RequestOptions().transform(frameTransformation, true));

        // Byte size, width and height are taken from firstFrame, not from frames decoded later.
        this.frameByteSize = BitmapUtils.getBitmapByteSize(firstFrame);
        this.frameWidth = firstFrame.getWidth();
        this.frameHeight = firstFrame.getHeight();
    }

    public interface FrameListener {
        void onFrameChanged();
    }

    @VisibleForTesting
    public static final class FrameTarget extends CustomTarget<Bitmap> {

        public final Handler handler;
        public final int index;
        public final long targetTime;
        public Bitmap resource;

        public FrameTarget(Handler handler, int index, long targetTime) {
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }

        @Override
        public void onLoadCleared(@Nullable Drawable errorDrawable) {
            // Drops the bitmap reference when Glide clears this target.
            this.resource = null;
        }

        @Override
        public void onResourceReady(@NonNull Object resource) {
            this.resource = (Bitmap) resource;
            Handler handler = this.handler;
            Message msg = handler.obtainMessage(1, this);
            // Delivers the frame as message 1 at targetTime, holding it until its delay has
            // passed; if that time has already passed, the message is handled as soon as possible.
            handler.sendMessageAtTime(msg, targetTime);
        }
    }

    public final class FrameCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 shows a frame and message 2 releases its request; only message 1 reports
            // the message as handled.
            if (msg.what == 1) {
                FrameTarget target = (FrameTarget) msg.obj;
                onFrameReady(target);
                return true;
            } else if (msg.what == 2) {
                FrameTarget target = (FrameTarget) msg.obj;
                requestManager.clear(target);
            }
            return false;
        }
    }
}
