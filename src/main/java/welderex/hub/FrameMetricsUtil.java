/*
 * Two unrelated static helpers: one reads a frame's total duration in nanoseconds from
 * FrameMetrics, and the other moves a seekable byte channel back to position zero.
 */
package welderex.hub;

import android.view.FrameMetrics;

import java.io.IOException;
import java.nio.channels.SeekableByteChannel;

/**
 * Util for getting metrics from FrameMetrics
 */
public final class FrameMetricsUtil {

    public static long getTotalDurationNanos(FrameMetrics metrics) {
        return metrics.getMetric(FrameMetrics.TOTAL_DURATION);
    }

    public static void rewind(SeekableByteChannel channel) throws IOException {
        channel.position(0L);
    }
}
