/*
 * Provides two static helpers: one writes a buffer to a seekable channel with a single write call,
 * and the other reads metric 5 from a FrameMetrics object.
 */
package welderex.hub;

import android.view.FrameMetrics;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;

public final class FrameMetricUtils {
  public static void writeBuffer(SeekableByteChannel channel, ByteBuffer buffer) throws IOException {
    channel.write(buffer);
  }

  public static long getFrameValue(FrameMetrics metrics) {
    return metrics.getMetric(5);
  }
}
