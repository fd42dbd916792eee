/*
 * Represents a polynomial with int coefficients held highest degree first, adding by XOR and
 * combining coefficients with the field object's c method. The constructor strips leading zeros,
 * so only the single-element [0] has a zero leading term, which isZero relies on. The arithmetic
 * methods build new arrays and route them back through that constructor. The two-operand methods
 * reject an operand whose field is not equal.
 */
package welderex.hub;

/**
 * Polynomial over a Galois field; coefficients are stored from the highest degree down.
 */
public final class GaloisFieldPoly {
    public final int[] coefficients;
    public final zc1 gf;

    public GaloisFieldPoly(zc1 field, int[] coefficients) {
        int zeroIndex;
        int[] newCoef;
        // An empty array has no degree, so it is rejected.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.gf = field;
        int coefficientsLength = coefficients.length;
        // Example: [0,0,7,1] stops the scan at zeroIndex 2 and keeps [7,1], and [0,0,0] collapses
        // to [0]. Arrays without a leading zero are stored as given, not copied.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Strip leading zero coefficients
            for (zeroIndex = 1; zeroIndex < coefficientsLength && coefficients[zeroIndex] == 0; zeroIndex++) {
            }
            if (zeroIndex == coefficientsLength) {
                newCoef = new int[]{0};
            } else {
                newCoef = new int[coefficientsLength - zeroIndex];
                System.arraycopy(coefficients, zeroIndex, newCoef, 0, newCoef.length);
            }
            this.coefficients = newCoef;
            return;
        }
        this.coefficients = coefficients;
    }

    public final int getCoefficient(int degree) {
        int[] coefs = this.coefficients;
        // For [7,1], degree 0 reads index 1 and degree 1 reads index 0; a degree past the end
        // throws ArrayIndexOutOfBoundsException.
        return coefs[(coefs.length - 1) - degree];
    }

    public final int evaluateAt(int x) {
        if (x == 0) {
            return getCoefficient(0);
        }
        int[] coefs = this.coefficients;
        if (x == 1) {
            // Sum of all coefficients; addition in the field is XOR
            int sum = 0;
            for (int j : coefs) {
                sum = sum ^ j;
            }
            return sum;
        }
        // Horner-style loop: starting from the highest coefficient, each step combines the running
        // result with x through c and XORs in the next coefficient.
        int result = coefs[0];
        int size = coefs.length;
        for (int i = 1; i < size; i++) {
            result = this.gf.c(x, result) ^ coefs[i];
        }
        return result;
    }

    public final GaloisFieldPoly add(GaloisFieldPoly other) {
        zc1 field = this.gf;
        zc1 otherField = other.gf;
        if (!field.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] largerCoefficients = this.coefficients;
        int[] smallerCoefficients = other.coefficients;
        // Swap so largerCoefficients is the longer array; equal lengths swap harmlessly because
        // XOR is symmetric.
        if (largerCoefficients.length <= smallerCoefficients.length) {
            int[] temp = largerCoefficients;
            largerCoefficients = smallerCoefficients;
            smallerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        // Unpaired high-order terms are copied and the rest are XORed aligned at the low end:
        // [1,2,3] plus [4,5] gives [1, 2^4, 3^5] = [1,6,6]. Cancelled leading terms are stripped
        // by the constructor.
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }
        return new GaloisFieldPoly(field, sumDiff);
    }

    public final boolean isZero() {
        // This holds only because the constructor leaves a zero leading coefficient solely in [0].
        return this.coefficients[0] == 0;
    }

    public final GaloisFieldPoly scale(int scalar) {
        zc1 field = this.gf;
        // Scalar 0 returns the field's c polynomial and scalar 1 returns this object unchanged.
        if (scalar == 0) {
            return field.c;
        }
        if (scalar == 1) {
            return this;
        }
        int[] coefs = this.coefficients;
        int size = coefs.length;
        int[] product = new int[size];
        for (int i = 0; i < size; i++) {
            product[i] = field.c(coefs[i], scalar);
        }
        return new GaloisFieldPoly(field, product);
    }

    public final GaloisFieldPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        zc1 field = this.gf;
        if (coefficient == 0) {
            return field.c;
        }
        int[] coefs = this.coefficients;
        int size = coefs.length;
        // Only the first size slots are filled, so the trailing zeros shift every term up by
        // degree: [3,5] with degree 2 yields four entries ending in two zeros.
        int[] product = new int[degree + size];
        for (int i = 0; i < size; i++) {
            product[i] = field.c(coefs[i], coefficient);
        }
        return new GaloisFieldPoly(field, product);
    }

    public final GaloisFieldPoly multiply(GaloisFieldPoly other) {
        zc1 field = this.gf;
        zc1 otherField = other.gf;
        if (!field.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero() || other.isZero()) {
            return field.c;
        }
        int[] aCoefficients = this.coefficients;
        int aLength = aCoefficients.length;
        int[] bCoefficients = other.coefficients;
        int bLength = bCoefficients.length;
        // Lengths 3 and 2 give 4 slots, and each pair i, j is XORed into slot i+j.
        int[] product = new int[(aLength + bLength) - 1];
        for (int i = 0; i < aLength; i++) {
            int aCoeff = aCoefficients[i];
            for (int j = 0; j < bLength; j++) {
                int index = i + j;
                product[index] = product[index] ^ field.c(aCoeff, bCoefficients[j]);
            }
        }
        return new GaloisFieldPoly(field, product);
    }

    @Override
    public final String toString() {
        int[] coefs = this.coefficients;
        StringBuilder result = new StringBuilder((coefs.length - 1) * 8);
        for (int degree = coefs.length - 1; degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                // A negative coefficient prints as a subtraction and is negated before lookup.
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }
                // A coefficient of 1 stays implicit on non-constant terms. Otherwise the value
                // from the field's b table prints as a power of a, with 0 shown as '1' and 1 as
                // 'a'.
                if (degree == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int genericGFpoly = this.gf.b[coefficient];
                    if (genericGFpoly == 0) {
                        result.append('1');
                    } else if (genericGFpoly == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(genericGFpoly);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
