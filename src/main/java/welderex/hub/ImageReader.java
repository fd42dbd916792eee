/*
 * Common interface for reading an image from three kinds of source: a parcel file descriptor, a
 * rewindable input stream and a ByteBuffer. One caller can then decode a Bitmap and query
 * orientation and image type the same way for each source. Orientation and type queries try the
 * header parsers in list order and return the first definite answer, or -1 and UNKNOWN when no
 * parser recognises the data. The stream reader resets its stream before each read so calls can
 * repeat on the same data, and finish does work only in that reader.
 */
package welderex.hub;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

public interface ImageReader {
    @Nullable
    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    void finish();

    int getOrientation() throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    final class FileDescriptorImageReader implements ImageReader {
        public final ArrayPool arrayPool;
        public final List<ImageHeaderParser> parsers;
        public final ParcelFileDescriptorRewinder rewinder;

        public FileDescriptorImageReader(ParcelFileDescriptor parcelFileDescriptor, List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
            super();
            Preconditions.checkNotNull(arrayPool);
            this.arrayPool = arrayPool;
            Preconditions.checkNotNull(parsers);
            this.parsers = parsers;
            this.rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }

        @Override
        @Nullable
        public final Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            // The null argument means no padding rectangle is requested from the decoder.
            return BitmapFactory.decodeFileDescriptor(this.rewinder.c().getFileDescriptor(), null, options);
        }

        @Override
        public final void finish() {

        }

        @Override
        public final int getOrientation() throws IOException {
            // Each parser gets its own fresh stream over the same descriptor. The finally block
            // releases that stream and calls rewinder.c even when the parser throws, before the
            // next parser is tried.
            for (ImageHeaderParser parser : this.parsers) {
                RewindableStream stream = null;
                int orientation;
                try {
                    stream = new RewindableStream(new FileInputStream(this.rewinder.c().getFileDescriptor()), this.arrayPool);
                    orientation = parser.a(stream, this.arrayPool);
                } finally {
                    if (stream != null) {
                        stream.release();
                    }
                    this.rewinder.c();
                }
                // -1 means this parser could not tell, so the loop moves on; the first other value
                // is returned at once.
                if (orientation != -1) {
                    return orientation;
                }
            }

            return -1;
        }

        @Override
        public final ImageHeaderParser.ImageType getImageType() throws IOException {
            for (ImageHeaderParser parser : this.parsers) {
                RewindableStream stream = null;
                ImageHeaderParser.ImageType type;
                try {
                    stream = new RewindableStream(new FileInputStream(this.rewinder.c().getFileDescriptor()), this.arrayPool);
                    type = parser.d(stream);
                } finally {
                    if (stream != null) {
                        stream.release();
                    }
                    this.rewinder.c();
                }
                // UNKNOWN plays the same role as -1 in getOrientation: only a recognised type
                // stops the loop.
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }

            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    final class StreamImageReader implements ImageReader {
        public final ArrayPool arrayPool;
        public final com.bumptech.glide.load.data.c rewinder;
        public final List<ImageHeaderParser> parsers;

        public StreamImageReader(ArrayPool arrayPool, LimitInputStream is, List parsers) {
            super();
            Preconditions.checkNotNull(arrayPool);
            this.arrayPool = arrayPool;
            Preconditions.checkNotNull(parsers);
            this.parsers = parsers;
            this.rewinder = new com.bumptech.glide.load.data.c(is, arrayPool);
        }

        @Override
        @Nullable
        public final Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            RewindableStream stream = this.rewinder.a;
            // reset moves back to the stream's mark, so decoding starts from the same position the
            // header queries used.
            stream.reset();
            return BitmapFactory.decodeStream(stream, null, options);
        }

        @Override
        public final void finish() {
            RewindableStream stream = this.rewinder.a;
            synchronized (stream) {
                // Sets the mark limit to the current buffer length while holding the stream's own
                // lock.
                stream.markLimit = stream.buf.length;
            }
        }

        @Override
        public final int getOrientation() throws IOException {
            RewindableStream stream = this.rewinder.a;
            stream.reset();
            return com.bumptech.glide.load.a.a(this.arrayPool, stream, this.parsers);
        }

        @Override
        public final ImageHeaderParser.ImageType getImageType() throws IOException {
            RewindableStream stream = this.rewinder.a;
            stream.reset();
            return com.bumptech.glide.load.a.b(this.arrayPool, stream, this.parsers);
        }
    }

    final class ByteBufferImageReader implements ImageReader {
        public final ByteBuffer buffer;
        public final List<ImageHeaderParser> parsers;
        public final ArrayPool arrayPool;

        public ByteBufferImageReader(ArrayPool arrayPool, ByteBuffer buffer, List parsers) {
            super();
            this.buffer = buffer;
            this.parsers = parsers;
            this.arrayPool = arrayPool;
        }

        @Override
        @Nullable
        public final Bitmap decodeBitmap(BitmapFactory.Options options) {
            ByteBuffer rewound = ByteBuffers.rewind(this.buffer);
            return BitmapFactory.decodeStream(new ByteBuffers.ByteBufferInputStream(rewound), null, options);
        }

        @Override
        public final void finish() {

        }

        @Override
        public final int getOrientation() throws IOException {
            ByteBuffer rewound = ByteBuffers.rewind(this.buffer);
            int orientation = -1;
            // A null result from ByteBuffers.rewind makes this method report -1 without consulting
            // any parser.
            if (rewound == null) {
                return orientation;
            }
            for (ImageHeaderParser parser : this.parsers) {
                int parsed;
                try {
                    parsed = parser.c(rewound, this.arrayPool);
                } finally {
                    // Applied after every parser, and in finally so it also happens when a parser
                    // throws, before the next parser reads the buffer.
                    ByteBuffers.rewind(rewound);
                }
                if (parsed != -1) {
                    return parsed;
                }
            }

            return orientation;
        }

        @Override
        public final ImageHeaderParser.ImageType getImageType() throws IOException {
            ByteBuffer rewound = ByteBuffers.rewind(this.buffer);
            return com.bumptech.glide.load.a.c(this.parsers, rewound);
        }
    }
}
