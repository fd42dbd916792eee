/*
 * Holds two separate barcode routines. sampleGrid reads a dimensionX by dimensionY module grid out
 * of a bit image one row at a time. It maps each module centre through a perspective transform,
 * moves points lying just outside the image onto its edge, and copies the bit found there. execute
 * picks a writer from the format's ordinal and passes all its arguments on, so the grid it returns
 * is whatever that writer builds.
 */
package welderex.hub;

import java.util.HashMap;

public final class FormatDispatchWriter implements RequestExecutor
{

    public static BitGrid sampleGrid( BitGrid image, int dimensionX, int dimensionY, PerspectiveTransform transform ) throws DecodeException
    {
        // A zero or negative size throws the shared DecodeException.INSTANCE before anything is
        // allocated.
        if (dimensionX <= 0 || dimensionY <= 0) {
            throw DecodeException.INSTANCE;
        } else {
            BitGrid bits = new BitGrid(dimensionX, dimensionY);
            // Holds the x,y pairs for one row, two floats per module, and is refilled for every
            // row.
            float[] points = new float[2 * dimensionX];

            for(int y = 0; y < dimensionY; ++y) {
                int max = points.length;
                float iValue = (float)y + 0.5F;

                int x;
                int x1;
                for(x = 0; x < max; x += 2) {
                    // Module centres sit at half steps. For example, dimensionX 3 and y 0 give
                    // (0.5,0.5), (1.5,0.5) and (2.5,0.5).
                    points[x] = (float)(x / 2) + 0.5F;
                    points[x + 1] = iValue;
                }

                // map every sampling point through the perspective transform
                for(x = 0; x < max; x += 2) {
                    float xValue = points[x];
                    float yValue = points[x + 1];
                    // Projective mapping: both new coordinates are divided by d = a13·x + a23·y +
                    // a33, computed from the unmapped point before either coordinate is
                    // overwritten.
                    float denominator = transform.a13 * xValue + transform.a23 * yValue + transform.a33;
                    points[x] = (transform.a11 * xValue + transform.a21 * yValue + transform.a31) / denominator;
                    points[x + 1] = (transform.a12 * xValue + transform.a22 * yValue + transform.a32) / denominator;
                }

                // x and y1 now hold the image width and height.
                x = image.width;
                int y1 = image.height;
                boolean inBounds = true;

                // Walks from the first point and continues only while each point needed moving
                // onto an edge; the first point needing no move ends the walk.
                for(x1 = 0; x1 < max && inBounds; x1 += 2) {
                    int xPoint = (int)points[x1];
                    int x2 = x1 + 1;
                    int yPoint = (int)points[x2];
                    // A truncated coordinate of -1, or one equal to the size, is moved to 0 or
                    // size-1, and anything further out throws. For example, with width 100, x
                    // 100.7 truncates to 100 and becomes 99.0, x -0.7 truncates to 0 and is kept,
                    // and x 101.2 throws.
                    if (xPoint >= -1 && xPoint <= x && yPoint >= -1 && yPoint <= y1) {
                        if (xPoint == -1) {
                            points[x1] = 0.0F;
                            inBounds = true;
                        } else if (xPoint == x) {
                            points[x1] = (float)(x - 1);
                            inBounds = true;
                        } else {
                            inBounds = false;
                        }

                        // The y check can set inBounds back to true, so a point moved only in y
                        // also continues the walk.
                        if (yPoint == -1) {
                            points[x2] = 0.0F;
                            inBounds = true;
                        } else if (yPoint == y1) {
                            points[x2] = (float)(y1 - 1);
                            inBounds = true;
                        }
                    } else {
                        throw DecodeException.INSTANCE;
                    }
                }

                inBounds = true;

                // Same check run backwards from the last point, covering the far end of the row.
                for(x1 = max - 2; x1 >= 0 && inBounds; x1 -= 2) {
                    int xPoint = (int)points[x1];
                    int x2 = x1 + 1;
                    int yPoint = (int)points[x2];
                    if (xPoint >= -1 && xPoint <= x && yPoint >= -1 && yPoint <= y1) {
                        if (xPoint == -1) {
                            points[x1] = 0.0F;
                            inBounds = true;
                        } else if (xPoint == x) {
                            points[x1] = (float)(x - 1);
                            inBounds = true;
                        } else {
                            inBounds = false;
                        }

                        if (yPoint == -1) {
                            points[x2] = 0.0F;
                            inBounds = true;
                        } else if (yPoint == y1) {
                            points[x2] = (float)(y1 - 1);
                            inBounds = true;
                        }
                    } else {
                        throw DecodeException.INSTANCE;
                    }
                }

                x1 = points.length;

                for(x = 0; x < x1; x += 2) {
                    try {
                        // Points not reached by either walk are not range-checked above; an
                        // ArrayIndexOutOfBoundsException from image.get is rethrown as
                        // DecodeException.INSTANCE.
                        if (image.get((int)points[x], (int)points[x + 1])) {
                            // Module x/2 of row y is only ever set here, never cleared.
                            bits.set(x / 2, y);
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        throw DecodeException.INSTANCE;
                    }
                }
            }

            return bits;
        }
    }

    @Override
    public BitGrid execute( String contents, BarcodeFormat format, int width, int height, HashMap hints ) throws EncodeException
    {
        RequestExecutor writer;
        // Dispatch is by ordinal, so each case number depends on the declaration order of
        // BarcodeFormat's constants.
        switch (format.ordinal()) {
            case 0:
                writer = new PacketOptions();
                break;
            case 1:
                writer = new CodabarWriter();
                break;
            case 2:
                writer = new Code39Writer();
                break;
            case 3:
                writer = new Code93Writer();
                break;
            case 4:
                writer = new Code128Writer();
                break;
            case 5:
                writer = new DataMatrixWriter();
                break;
            case 6:
                writer = new Ean8Writer();
                break;
            case 7:
                writer = new Ean13Writer();
                break;
            case 8:
                writer = new ItfWriter();
                break;
            case 9:
            case 12:
            case 13:
            // Ordinals 9, 12 and 13, and any value above 15, have no writer and throw
            // IllegalArgumentException naming the format.
            default:
                throw (new IllegalArgumentException("No encoder available for format " + format));
            case 10:
                writer = new Pdf417Writer();
                break;
            case 11:
                writer = new QrCodeWriter();
                break;
            case 14:
                writer = new UpcAWriter();
                break;
            case 15:
                writer = new UpcEWriter();
        }

        // The chosen writer receives the same arguments, with format and hints passed on
        // unchanged.
        return writer.execute(contents, format, width, height, hints);
    }
}
