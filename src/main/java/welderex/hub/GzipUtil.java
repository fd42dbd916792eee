/*
 * Compresses and decompresses whole byte arrays in memory with GZIP, copying through a 4096-byte
 * buffer and returning a new array. Read and format errors surface as IOException, while errors on
 * close are ignored.
 */
package welderex.hub;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipUtil {
    public static byte[] compress(byte[] source) throws IOException {
        ByteArrayInputStream inStream = null;
        ByteArrayOutputStream bStream = null;
        GZIPOutputStream gStream = null;
        
        try {
            inStream = new ByteArrayInputStream(source);
            bStream = new ByteArrayOutputStream();
            gStream = new GZIPOutputStream(bStream);
            byte[] buffer = new byte[4096];
            int len = 0;
            
            // Copies in 4096-byte chunks; for example, a 10000-byte source is written as 4096,
            // 4096 and 1808 bytes.
            while ((len = inStream.read(buffer)) != -1) {
                gStream.write(buffer, 0, len);
            }
            
            gStream.flush();
            // finish writes the remaining deflated data and the GZIP trailer into bStream; without
            // it the array taken next would be incomplete and fail to decompress.
            gStream.finish();
            
            // The array is taken before the finally block closes the streams; closing a
            // ByteArrayOutputStream has no effect, so the close order there does not change the
            // result.
            return bStream.toByteArray();
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (Exception ex) {
                }
            }
            
            if (bStream != null) {
                try {
                    bStream.close();
                } catch (Exception ex) {
                }
            }
            
            if (gStream != null) {
                try {
                    gStream.close();
                } catch (Exception ex) {
                }
            }
        }
    }
    
    public static byte[] decompress(byte[] source) throws IOException {
        ByteArrayOutputStream baos = null;
        GZIPInputStream gStream = null;
        ByteArrayInputStream inStream = null;
        
        try {
            inStream = new ByteArrayInputStream(source);
            // The constructor reads the GZIP header at once, so an empty or non-GZIP source throws
            // IOException here, before any data is copied.
            gStream = new GZIPInputStream(inStream);
            byte[] buf = new byte[4096];
            int step = 0;
            baos = new ByteArrayOutputStream();
            
            // Reads until the decompressed stream reports its end; a corrupt body or truncated
            // trailer throws IOException from read.
            while ((step = gStream.read(buf, 0, buf.length)) != -1) {
                baos.write(buf, 0, step);
            }
            
            baos.flush();
            
            return baos.toByteArray();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception ex) {
                }
            }
            
            if (gStream != null) {
                try {
                    gStream.close();
                } catch (Exception ex) {
                }
            }
            
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (Exception ex) {
                }
            }
        }
    }
}
