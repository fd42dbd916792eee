/*
 * Integer helpers over a byte grid and over width sequences. They score long runs of equal values
 * along rows or columns, compute an exact binomial coefficient, and rank a width sequence using
 * those coefficients.
 */
package welderex.hub;

public final class MatrixPenaltyUtils {
    /**
     * With z true, the scan runs across each of the height rows; with z false, it runs down the
     * columns. Every run of five or more equal values goes to PenaltyScorer.accumulate with the
     * total, including a run that ends at the line's end.
     */
    public static int computeRunPenalty(CellMatrix cell, boolean z) {
        int i11;
        int i12;
        int i13 = cell.height;
        int i14 = cell.width;
        if (z) {
            i11 = i13;
        } else {
            i11 = i14;
        }
        if (z) {
            i12 = i14;
        } else {
            i12 = i13;
        }
        int i15 = 0;
        for (int i16 = 0; i16 < i11; i16++) {
            int i17 = -1;
            int i18 = 0;
            for (int i19 = 0; i19 < i12; i19++) {
                byte b11 = z ? cell.cells[i16][i19] : cell.cells[i19][i16];
                if (b11 == i17) {
                    i18++;
                } else {
                    if (i18 >= 5) {
                        i15 = PenaltyScorer.accumulate(i18, -5, 3, i15);
                    }
                    i17 = b11;
                    i18 = 1;
                }
            }
            if (i18 >= 5) {
                i15 = PenaltyScorer.accumulate(i18, -5, 3, i15);
            }
        }
        return i15;
    }

    /**
     * Computes C(n, k) by multiplying n down to the larger of k and n-k, dividing by 1 up to the
     * smaller as it goes, so every division is exact. For (5,2): 5/1=5, then 20/2=10, giving 10.
     */
    public static int binomial(int i11, int i12) {
        int i13;
        if (i11 - i12 > i12) {
            i13 = i12;
            i12 = i11 - i12;
        } else {
            i13 = i11 - i12;
        }
        int i14 = 1;
        int i15 = 1;
        while (i11 > i12) {
            i14 *= i11;
            if (i15 <= i13) {
                i14 /= i15;
                i15++;
            }
            i11--;
        }
        while (i15 <= i13) {
            i14 /= i15;
            i15++;
        }
        return i14;
    }

    /**
     * Sums the widths. Then, for each position but the last and each smaller value it could hold,
     * it counts the ways to split the remaining sum over the remaining positions. Splits with an
     * element above i11 are subtracted, and with z set, splits that contain no 1 are also
     * excluded.
     */
    public static int countPatternPenalty(int[] iArr, int i11, boolean z) {
        int i12 = 0;
        for (int i13 : iArr) {
            i12 += i13;
        }
        int length = iArr.length;
        int length2 = iArr.length - 1;
        int i14 = 0;
        int i15 = 0;
        for (int i16 = 0; i16 < length2; i16++) {
            int i17 = 1;
            int i18 = 1 << i16;
            i14 |= i18;
            while (i17 < iArr[i16]) {
                int i19 = i12 - i17;
                int i21 = length - i16;
                int binomial = binomial(i19 - 1, i21 - 2);
                if (z && i14 == 0 && i19 - (i21 - 1) >= i21 - 1) {
                    binomial -= binomial(i19 - i21, i21 - 2);
                }
                if (length2 - i16 > 1) {
                    int i22 = 0;
                    for (int i23 = i19 - (i21 - 2); i23 > i11; i23--) {
                        i22 += binomial(i19 - i23 - 1, (length - i16) - 3);
                    }
                    binomial -= (length2 - i16) * i22;
                } else if (i19 > i11) {
                    binomial--;
                }
                i15 += binomial;
                i17++;
                i14 &= ~i18;
            }
            i12 -= i17;
        }
        return i15;
    }
}
