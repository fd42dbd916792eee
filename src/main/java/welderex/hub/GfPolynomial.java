/*
 * Represents polynomials whose coefficients are kept modulo 929, stored highest degree first and
 * without leading zeros. Operations cover add, subtract, negate, scalar and full multiply,
 * evaluation and printing. Each polynomial-returning operation gives a new instance or an existing
 * one (this, the other operand or field.zero) and never writes to a coefficient array after
 * construction. Binary operations require both operands to have equal fields. Coefficient products
 * go through field.multiply, while sums are reduced with % 929 here.
 */
package welderex.hub;

/**
 * 模 929 有限域上的多项式。
 */
public final class GfPolynomial {

  /**
   * 多项式系数表，从最高次项开始；比如 x ^ 3 + x + 5 表示为 1，0，1，5
   */
  public final int[] coefficients;
  //多项式所属的模 929 有限域
  public final GaloisField field;

  /**
   * Throws on an empty array. Leading zeros are stripped, so {0, 0, 3, 1} becomes {3, 1} and {0,
   * 0} becomes {0}; an array with no leading zero is kept as passed, not copied.
   */
  public GfPolynomial(GaloisField field, int[] coefficients) {
    if (coefficients.length == 0) {
      throw new IllegalArgumentException();
    }
    this.field = field;
    int coefficientsLength = coefficients.length;
    if (coefficientsLength > 1 && coefficients[0] == 0) {
      // 去掉前导零系数；全为零时只保留一个 0
      int firstNonZero = 1;
      while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
        firstNonZero++;
      }
      if (firstNonZero == coefficientsLength) {
        this.coefficients = new int[]{0};
      } else {
        this.coefficients = new int[coefficientsLength - firstNonZero];
        System.arraycopy(
            coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
      }
    } else {
      this.coefficients = coefficients;
    }
  }

  //多项式是否为0，如果是常数0就返回true
  public boolean isZero() {
    // Relies on the constructor's normalization: the leading coefficient is zero only for the
    // single-element zero polynomial.
    return coefficients[0] == 0;
  }

  //degree 次项的系数
  public int getCoefficient(int degree) {
    // Counts from the end of the array, so for {1, 0, 1, 5} degree 0 gives 5 and degree 3 gives 1.
    // A degree above the polynomial's own degree throws ArrayIndexOutOfBoundsException.
    return coefficients[coefficients.length - 1 - degree];
  }

  //多项式加法
  public GfPolynomial add(GfPolynomial other) {
    if (!field.equals(other.field)) {
      throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }
    if (isZero()) {
      return other;
    }
    if (other.isZero()) {
      return this;
    }

    int[] smallerCoefficients = this.coefficients;
    int[] largerCoefficients = other.coefficients;
    if (smallerCoefficients.length > largerCoefficients.length) {
      int[] temp = smallerCoefficients;
      smallerCoefficients = largerCoefficients;
      largerCoefficients = temp;
    }
    // Copies the longer operand's extra high-order terms unchanged and sums the aligned tail
    // modulo 929. For example, {1, 928} plus {2} gives {1, 1}, and {1, 1} plus {928, 5} gives {0,
    // 6}, which the constructor reduces to {6}.
    int[] sumDiff = new int[largerCoefficients.length];
    int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
    System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

    for (int i = lengthDiff; i < largerCoefficients.length; i++) {
      sumDiff[i] = (smallerCoefficients[i - lengthDiff] + largerCoefficients[i]) % 929;
    }

    return new GfPolynomial(field, sumDiff);
  }

  //多项式减法
  public GfPolynomial subtract(GfPolynomial other) {
    if (!field.equals(other.field)) {
      throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }
    if (other.isZero()) {
      return this;
    }
    return add(other.negate());
  }

  //多项式的负数
  public GfPolynomial negate() {
    int size = coefficients.length;
    int[] negativeCoefficients = new int[size];
    for (int i = 0; i < size; i++) {
      // Uses (929 - c) % 929 so a zero coefficient stays 0 instead of becoming 929; for example, 5
      // becomes 924.
      negativeCoefficients[i] = (929 - coefficients[i]) % 929;
    }
    return new GfPolynomial(field, negativeCoefficients);
  }

  //多项式乘法 标量
  public GfPolynomial scale(int scalar) {
    if (scalar == 0) {
      // Zero and one short-circuit, returning the shared zero polynomial or this instance
      // unchanged.
      return field.zero;
    }
    if (scalar == 1) {
      return this;
    }
    int size = coefficients.length;
    int[] product = new int[size];
    for (int i = 0; i < size; i++) {
      product[i] = field.multiply(coefficients[i], scalar);
    }
    return new GfPolynomial(field, product);
  }

  //多项式乘法
  public GfPolynomial multiply(GfPolynomial other) {
    if (!field.equals(other.field)) {
      throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }
    if (isZero() || other.isZero()) {
      return field.zero;
    }
    int[] aCoefficients = this.coefficients;
    int aLength = aCoefficients.length;
    int[] bCoefficients = other.coefficients;
    int bLength = bCoefficients.length;
    // Convolution: the term at index i of this and index j of other lands at i + j, which needs
    // aLength + bLength - 1 slots.
    int[] product = new int[aLength + bLength - 1];
    for (int i = 0; i < aLength; i++) {
      int aCoeff = aCoefficients[i];
      for (int j = 0; j < bLength; j++) {
        product[i + j] =
            (product[i + j] + field.multiply(aCoeff, bCoefficients[j])) % 929;
      }
    }
    return new GfPolynomial(field, product);
  }

  /**
   * @return 多项式在 a 处的值
   */
  public int evaluate(int a) {
    if (a == 0) {
      // 直接返回常数项
      return getCoefficient(0);
    }
    int[] coefficients = this.coefficients;
    if (a == 1) {
      // 只是所有系数的总和
      int result = 0;
      for (int coefficient : coefficients) {
        result = (result + coefficient) % 929;
      }
      return result;
    }
    int result = coefficients[0];
    int size = coefficients.length;
    for (int i = 1; i < size; i++) {
      // Horner's rule from the highest coefficient. For {1, 0, 2} at 3, the running value is 1,
      // then field.multiply(3, 1) + 0, then field.multiply(3, that) + 2, each reduced modulo 929.
      result = (field.multiply(a, result) + coefficients[i]) % 929;
    }
    return result;
  }

  @Override
  public String toString() {
    // Walks from the highest degree down and skips zero terms. A coefficient of 1 is printed only
    // for the constant, so {1, 0, 1, 5} prints x^3 + x + 5, and the zero polynomial prints an
    // empty string.
    StringBuilder result = new StringBuilder(8 * (coefficients.length - 1));
    for (int degree = coefficients.length - 1; degree >= 0; degree--) {
      int coefficient = getCoefficient(degree);
      if (coefficient != 0) {
        if (coefficient < 0) {
          result.append(" - ");
          coefficient = -coefficient;
        } else {
          if (result.length() > 0) {
            result.append(" + ");
          }
        }
        if (degree == 0 || coefficient != 1) {
          result.append(coefficient);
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
