/*
 * Named "base64decode" through getName, this helper turns Base64 text back into a string. The
 * input is read as UTF-8 bytes, and each byte is sorted by its entry in Base64Tables.decodeTable.
 * Accepted characters are gathered into groups of four, and each group adds up to three bytes to
 * an output buffer. The filled part of that buffer is then read as UTF-8.
 */
package welderex.hub;

import java.io.UnsupportedEncodingException;

public final class Base64Decoder
    extends TemplateHelper
{

    @Override
    public String getName() {
        return "base64decode";
    }

    @Override
    public String transform(ConversionContext context, TargetType args, String in) {
        if (in == null) {
            return null;
        }
        byte[] buf = null;
        try {
            buf = in.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            buf = in.getBytes();
        }
        // Three output bytes per four input bytes is the most a complete group can produce; for
        // example, 8 input bytes allow 6 output bytes.
        byte[] decodebuf = new byte[buf.length * 3 / 4];
        byte[] quad = new byte[4];
        int decodelength = 0;
        int quadcount = 0;
        int temp = 0;
        for (int ix = 0; ix < buf.length; ix++) {
            // Masking keeps the table index within 0 to 127; bytes at or above 128 are rejected
            // below.
            temp = buf[ix] & 0x7f;
            // Table entries below -5 reject the input, entries from -5 to -2 are skipped without
            // filling the group, and entries of -1 or higher are collected into the current group
            // of four.
            byte as2 = Base64Tables.decodeTable[temp];
            if (as2 < -5 || buf[ix] < 0) {
                System.err.println("Bad Base64 input character at " + ix + ": " + buf[ix] + "(decimal)");
                // Undecodable input is returned unchanged.
                return in;
            } else {
                if (as2 >= -1) {
                    quad[quadcount++] = (byte) temp;
                    if (quadcount > 3) {
                        // Each character carries 6 bits, placed at shifts of 18, 12, 6 and 0 to
                        // build one 24-bit value. A group ending "==" yields only its top byte, a
                        // group ending "=" yields two bytes, and an unpadded group yields all
                        // three.
                        if (quad[2] == '=') {
                            int i = (Base64Tables.decodeTable[quad[0]] & 0xff) << 18 | (Base64Tables.decodeTable[quad[1]] & 0xff) << 12;
                            decodebuf[decodelength++] = (byte) (i >>> 16);
                        } else if (quad[3] == '=') {
                            int i = (Base64Tables.decodeTable[quad[0]] & 0xff) << 18 | (Base64Tables.decodeTable[quad[1]] & 0xff) << 12 | (Base64Tables.decodeTable[quad[2]] & 0xff) << 6;
                            decodebuf[decodelength++] = (byte) (i >>> 16);
                            decodebuf[decodelength++] = (byte) (i >>> 8);
                        } else {
                            try {
                                int i = (Base64Tables.decodeTable[quad[0]] & 0xff) << 18 | (Base64Tables.decodeTable[quad[1]] & 0xff) << 12 | (Base64Tables.decodeTable[quad[2]] & 0xff) << 6 | Base64Tables.decodeTable[quad[3]] & 0xff;
                                decodebuf[decodelength] = (byte) (i >> 16);
                                decodebuf[decodelength + 1] = (byte) (i >> 8);
                                decodebuf[decodelength + 2] = (byte) i;
                                decodelength += 3;
                            } catch (Exception e) {
                                System.out.println("" + quad[0] + ": " + Base64Tables.decodeTable[quad[0]]);
                                System.out.println("" + quad[1] + ": " + Base64Tables.decodeTable[quad[1]]);
                                System.out.println("" + quad[2] + ": " + Base64Tables.decodeTable[quad[2]]);
                                System.out.println("" + quad[3] + ": " + Base64Tables.decodeTable[quad[3]]);
                                // A failed group moves the output position back by one.
                                decodelength--;
                            }
                        }
                        // temp holds the group's fourth character, so decoding stops after any
                        // group that ends in padding.
                        if (temp == '=') {
                            break;
                        }
                        quadcount = 0;
                    }

                }
            }
        }
        // Characters left over in an unfinished group when the input ends are dropped, because
        // bytes are only written once four are collected.
        buf = new byte[decodelength];
        System.arraycopy(decodebuf, 0, buf, 0, decodelength);
        try {
            String r = new String(buf, "UTF-8");
            return r;
        } catch (UnsupportedEncodingException e) {
            return new String(buf);
        }
    }
}
