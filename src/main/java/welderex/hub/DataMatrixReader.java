/*
 * Reads a Data Matrix symbol from a BitmapSource and wraps the decoded content in a DecodeResult.
 * With the PURE_BARCODE hint the image is taken to hold only the symbol, and one pixel per module
 * is copied into a new BitGrid. Otherwise FinderPatternDetector supplies four rectangle corners.
 * The two edges with the smallest distance and their shared corner fix three corners, the fourth
 * is estimated and nudged outward, and a grid is sampled between them. Both paths feed the shared
 * MatrixDecoder.
 */
package welderex.hub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DataMatrixReader implements BarcodeReader {
    /**
     * Shared empty array used as the result points on the pure-barcode path, where no corners are
     * located.
     */
    public static final PatternPoint[] NO_POINTS = new PatternPoint[0];
    /**
     * One decoder instance is reused by every decode call on this reader.
     */
    public final MatrixDecoder decoder = new MatrixDecoder();

    @Override
    public final void reset() {
    }

    @Override
    public final DecodeResult decode(BitmapSource bitmapSource) throws ScanNotFoundException, FormatFailure, ChecksumFailure {
        // Null hints always lead to the corner-detection branch.
        return decodeWithHints(bitmapSource, null);
    }

    @Override
    public final DecodeResult decodeWithHints(BitmapSource bitmapSource, Map<DecodeHintKey, ?> hints) throws ScanNotFoundException, FormatFailure, ChecksumFailure {
        DecodeResult result;
        MatrixDecodeResult decoded;
        PatternPoint[] points;
        BitGrid bitMatrix;
        // Only the presence of the PURE_BARCODE key counts; its value is never read.
        if (hints != null && hints.containsKey(DecodeHintKey.PURE_BARCODE)) {
            BitGrid matrix = bitmapSource.getMatrix();
            int[] leftTopBlack = matrix.getTopLeftOnBit();
            int[] rightBottomBlack = matrix.getBottomRightOnBit();
            // An image with no set bit at all ends the scan as not found.
            if (leftTopBlack == null || rightBottomBlack == null) { throw ScanNotFoundException.NOT_FOUND; }
            // Walk right along the top edge while bits are set to measure one module
            int x = leftTopBlack[0];
            int y = leftTopBlack[1];
            while (x < matrix.width && matrix.get(x, y)) {
                x++;
            }
            // A run that reaches the right border gives no module boundary, so the symbol is
            // treated as missing.
            if (x == matrix.width) { throw ScanNotFoundException.NOT_FOUND; }
            int left = leftTopBlack[0];
            int moduleSize = x - left;
            if (moduleSize == 0) { throw ScanNotFoundException.NOT_FOUND; }
            int top = leftTopBlack[1];
            int bottom = rightBottomBlack[1];
            // Columns and rows are whole modules across the set-bit bounding box. With left 10,
            // right 49 and module size 4, cols = (49 - 10 + 1) / 4 = 10, and integer division
            // drops any partial module.
            int cols = (rightBottomBlack[0] - left + 1) / moduleSize;
            int rows = (bottom - top + 1) / moduleSize;
            if (cols <= 0 || rows <= 0) { throw ScanNotFoundException.NOT_FOUND; }
            // Adding half a module samples each module at its centre: module size 4 gives nudge 2,
            // so column 3 with left 10 is read at x = 3 * 4 + 12 = 24.
            int nudge = moduleSize / 2;
            int top2 = top + nudge;
            int left2 = left + nudge;
            BitGrid newMatrix = new BitGrid(cols, rows);
            for (int row = 0; row < rows; row++) {
                int iY = (row * moduleSize) + top2;
                for (int column = 0; column < cols; column++) {
                    if (matrix.get((column * moduleSize) + left2, iY)) {
                        newMatrix.set(column, row);
                    }
                }
            }
            decoded = this.decoder.decode(newMatrix);
            points = NO_POINTS;
            bitMatrix = newMatrix;
        } else {
            BitGrid matrix2 = bitmapSource.getMatrix();
            FinderPatternDetector finderPatternDetector = new FinderPatternDetector(matrix2);
            PatternPoint[] resultPoints = finderPatternDetector.rectangleDetector.getCorners();
            PatternPoint point = resultPoints[0];
            PatternPoint point2 = resultPoints[1];
            PatternPoint point3 = resultPoints[2];
            PatternPoint point4 = resultPoints[3];
            ArrayList arrayList = new ArrayList(4);
            // Corners are paired 0-1, 0-2, 1-3 and 2-3, so corners 0 and 3 are taken as diagonal
            // and these four edges are the sides.
            arrayList.add(finderPatternDetector.computeEdge(point, point2));
            arrayList.add(finderPatternDetector.computeEdge(point, point3));
            arrayList.add(finderPatternDetector.computeEdge(point2, point4));
            arrayList.add(finderPatternDetector.computeEdge(point3, point4));
            // After sorting with DistanceComparator, the first two entries are used as the
            // shortest edges.
            Collections.sort(arrayList, new FinderPatternDetector.DistanceComparator());
            FinderPatternDetector.Edge edge = (FinderPatternDetector.Edge) arrayList.get(0);
            FinderPatternDetector.Edge edge2 = (FinderPatternDetector.Edge) arrayList.get(1);
            // The corner shared by the two shortest edges is counted twice
            HashMap hashMap = new HashMap();
            FinderPatternDetector.increment(hashMap, edge.from);
            FinderPatternDetector.increment(hashMap, edge.to);
            FinderPatternDetector.increment(hashMap, edge2.from);
            FinderPatternDetector.increment(hashMap, edge2.to);
            PatternPoint maybeCorner = null;
            PatternPoint maybeCorner2 = null;
            PatternPoint maybeCorner3 = null;
            // A count of 2 marks the shared corner, and the two count-1 corners fill maybeCorner
            // and maybeCorner3 in map iteration order. If the two edges share no corner,
            // maybeCorner2 stays null and the scan fails below.
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                PatternPoint patternPoint = (PatternPoint) entry.getKey();
                if (((Integer) entry.getValue()).intValue() == 2) {
                    maybeCorner2 = patternPoint;
                } else if (maybeCorner == null) {
                    maybeCorner = patternPoint;
                } else {
                    maybeCorner3 = patternPoint;
                }
            }
            if (maybeCorner == null || maybeCorner2 == null || maybeCorner3 == null) { throw ScanNotFoundException.NOT_FOUND; }
            PatternPoint[] corners = new PatternPoint[]{maybeCorner, maybeCorner2, maybeCorner3};
            // After this call, corners[0], [1] and [2] become patternPoint2, patternPoint3 and
            // patternPoint4, and patternPoint3 is the vertex from which both module lengths are
            // measured.
            PatternPoint.orderBestPatterns(corners);
            PatternPoint patternPoint2 = corners[0];
            PatternPoint patternPoint3 = corners[1];
            PatternPoint patternPoint4 = corners[2];
            // The fourth corner is the one not touched by the two shortest edges
            if (hashMap.containsKey(point)) {
                // Three corners are map keys, so the nested test lands on the absent one. If
                // corners 0, 1 and 3 are keys, point becomes point3; if point itself is absent, it
                // is kept.
                point = hashMap.containsKey(point2) ? hashMap.containsKey(point3) ? point4 : point3 : point2;
            }
            FinderPatternDetector.Edge edge3 = finderPatternDetector.computeEdge(patternPoint4, point);
            FinderPatternDetector.Edge edge4 = finderPatternDetector.computeEdge(patternPoint2, point);
            // Each dimension is the edge distance rounded up to even, plus 2, so a distance of 13
            // gives 14 and then 16.
            int i2 = edge3.distance;
            if ((i2 & 1) == 1) {
                i2++;
            }
            int i3 = i2 + 2;
            int i4 = edge4.distance;
            if ((i4 & 1) == 1) {
                i4++;
            }
            int i5 = i4 + 2;
            int multiple = i3 * 4;
            int multiple2 = i5 * 7;
            float x = patternPoint4.x;
            float y = patternPoint4.y;
            float x2 = point.x;
            float y2 = point.y;
            float x3 = patternPoint2.x;
            float y3 = patternPoint2.y;
            // The symbol counts as rectangular when one dimension is at least 1.75 times the
            // other. For example, i3 = 16 and i5 = 36 pass the second test (144 >= 112), while
            // equal dimensions take the square branch.
            if (multiple >= multiple2 || i5 * 4 >= i3 * 7) {
                // Rectangular symbol
                float distance = (float) MathUtils.distance(PatternPoint.vector(patternPoint3, patternPoint2)) / i3;
                float distance2 = MathUtils.distance(PatternPoint.vector(patternPoint4, point));
                PatternPoint patternPoint5 = new PatternPoint((((x2 - x) / distance2) * distance) + x2, (distance * ((y2 - y) / distance2)) + y2);
                float distance3 = (float) MathUtils.distance(PatternPoint.vector(patternPoint3, patternPoint4)) / i5;
                float distance4 = MathUtils.distance(PatternPoint.vector(patternPoint2, point));
                PatternPoint patternPoint6 = new PatternPoint((((x2 - x3) / distance4) * distance3) + x2, (distance3 * ((y2 - y3) / distance4)) + y2);
                PatternPoint patternPoint7 = null;
                // If only one candidate lies in the image, it is used; if neither does, the corner
                // stays put. When both do, the candidate whose distances from patternPoint4 and
                // patternPoint2 best match i3 and i5 wins, and ties go to patternPoint5.
                if (!finderPatternDetector.isInImage(patternPoint5)) {
                    if (finderPatternDetector.isInImage(patternPoint6)) {
                        patternPoint7 = patternPoint6;
                    }
                } else if (finderPatternDetector.isInImage(patternPoint6)) {
                    if (Math.abs(i3 - finderPatternDetector.computeEdge(patternPoint4, patternPoint5).distance) + Math.abs(i5 - finderPatternDetector.computeEdge(patternPoint2, patternPoint5).distance) <= Math.abs(i3 - finderPatternDetector.computeEdge(patternPoint4, patternPoint6).distance) + Math.abs(i5 - finderPatternDetector.computeEdge(patternPoint2, patternPoint6).distance)) {
                        patternPoint7 = patternPoint5;
                    } else {
                        patternPoint7 = patternPoint6;
                    }
                } else {
                    patternPoint7 = patternPoint5;
                }
                if (patternPoint7 != null) {
                    point = patternPoint7;
                }
                // Dimensions are recomputed from the adjusted corner, this time only rounded up to
                // even, without the extra 2.
                FinderPatternDetector.Edge edge5 = finderPatternDetector.computeEdge(patternPoint4, point);
                FinderPatternDetector.Edge edge6 = finderPatternDetector.computeEdge(patternPoint2, point);
                int i6 = edge5.distance;
                if ((i6 & 1) == 1) {
                    i6++;
                }
                int i7 = edge6.distance;
                if ((i7 & 1) == 1) {
                    i7++;
                }
                bitMatrix = FinderPatternDetector.sampleGrid(finderPatternDetector.image, patternPoint4, patternPoint3, patternPoint2, point, i6, i7);
            } else {
                // Square symbol
                int min = Math.min(i5, i3);
                float distance5 = MathUtils.distance(PatternPoint.vector(patternPoint3, patternPoint2));
                float f = min;
                float f2 = distance5 / f;
                float distance6 = MathUtils.distance(PatternPoint.vector(patternPoint4, point));
                PatternPoint patternPoint8 = new PatternPoint((((x2 - x) / distance6) * f2) + x2, (f2 * ((y2 - y) / distance6)) + y2);
                float distance7 = MathUtils.distance(PatternPoint.vector(patternPoint3, patternPoint4)) / f;
                float distance8 = MathUtils.distance(PatternPoint.vector(patternPoint2, point));
                PatternPoint patternPoint9 = new PatternPoint((((x2 - x3) / distance8) * distance7) + x2, (distance7 * ((y2 - y3) / distance8)) + y2);
                PatternPoint patternPoint10 = null;
                if (!finderPatternDetector.isInImage(patternPoint8)) {
                    if (finderPatternDetector.isInImage(patternPoint9)) {
                        patternPoint10 = patternPoint9;
                    }
                } else if (finderPatternDetector.isInImage(patternPoint9)) {
                    // With both candidates in the image, the code keeps the one whose two edge
                    // distances differ least, which keeps the symbol closest to square; ties go to
                    // patternPoint8.
                    if (Math.abs(finderPatternDetector.computeEdge(patternPoint4, patternPoint8).distance - finderPatternDetector.computeEdge(patternPoint2, patternPoint8).distance) <= Math.abs(finderPatternDetector.computeEdge(patternPoint4, patternPoint9).distance - finderPatternDetector.computeEdge(patternPoint2, patternPoint9).distance)) {
                        patternPoint10 = patternPoint8;
                    } else {
                        patternPoint10 = patternPoint9;
                    }
                } else {
                    patternPoint10 = patternPoint8;
                }
                if (patternPoint10 != null) {
                    point = patternPoint10;
                }
                FinderPatternDetector.Edge edge7 = finderPatternDetector.computeEdge(patternPoint4, point);
                FinderPatternDetector.Edge edge8 = finderPatternDetector.computeEdge(patternPoint2, point);
                // The square size is the larger distance plus 1, rounded up to even: distances 11
                // and 12 give 13, then 14.
                int max = Math.max(edge7.distance, edge8.distance) + 1;
                int i8 = max;
                if ((max & 1) == 1) {
                    i8 = max + 1;
                }
                bitMatrix = FinderPatternDetector.sampleGrid(finderPatternDetector.image, patternPoint4, patternPoint3, patternPoint2, point, i8, i8);
            }
            // Result points follow the sampling order: patternPoint4, patternPoint3,
            // patternPoint2, then the adjusted fourth corner.
            PatternPoint[] points2 = new PatternPoint[4];
            points2[0] = patternPoint4;
            points2[1] = patternPoint3;
            points2[2] = patternPoint2;
            points2[3] = point;
            decoded = this.decoder.decode(bitMatrix);
            points = points2;
        }
        BarcodeFormat format = BarcodeFormat.DATA_MATRIX;
        result = new DecodeResult(decoded.text, decoded.rawBytes, points, format);
        List byteSegments = decoded.byteSegments;
        // Byte segments and the error-correction level are attached only when the decoder produced
        // them.
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataKey.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoded.ecLevel;
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataKey.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }
}
