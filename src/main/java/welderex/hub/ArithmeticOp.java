/*
 * Defines stack-based numeric operators that take their operands from a DoubleStack and push a
 * single result back. Each operator records its arity. The default apply pops that many values
 * into an array in the order they were pushed and passes it to evaluate, while most subclasses
 * override apply and pop their operands directly. Truth values travel as doubles: comparisons, the
 * logical operators and Not push 1.0 for true and 0.0 for false, and Not and the logical operators
 * treat any nonzero input as true. Shared static instances cover addition, division,
 * multiplication and negation.
 */
package welderex.hub;

public abstract class ArithmeticOp{
    /**
     * Shared operator instances; they hold no state other than arity, so one instance can serve
     * any number of evaluations.
     */
    public static final Add addOp = new Add();
    public static final Divide divideOp = new Divide();
    public static final Multiply multiplyOp = new Multiply();
    public static final Negate negateOp = new Negate();
    /**
     * Count of operands the default apply pops. A subclass that relies on the default apply must
     * set it in its constructor: left at 0, apply would pop nothing and call evaluate with an
     * empty array.
     */
    public int arity;

    static {
        // logical AND (0) and OR (1), constructed without being kept
        new BooleanOp(0);
        new BooleanOp(1);
    }

    public ArithmeticOp() {
        super();
    }

    /**
     * Computes the result from operands ordered as pushed, with a[0] the earliest. This base
     * version throws, so a subclass must override either this method or apply.
     */
    public double evaluate(double[] a) throws ParseException {
        throw new ParseException("Not implemented");
    }

    public void apply(DoubleStack d) throws ParseException {
        int n = this.arity;
        double[] a = new double[n];

        // Filling from the last index down puts the first value popped, the top of the stack, at
        // a[n-1] and the deepest at a[0]. Example: push 7 then 2 and apply Subtract, and a becomes
        // {7, 2} and 5 is pushed.
        for(int i=n-1; i>-1; i--) {
            a[i] = d.pop();
        }

        d.push(this.evaluate(a));
    }

    public static final class Accumulate extends ArithmeticOp {
        public Accumulate() {
            super();
            // -1 marks a variable operand count. The default apply would try to build an array of
            // negative length, so this class relies on its own apply below.
            this.arity = -1;
        }

        @Override
        public final double evaluate(double[] a) {
            return (double)0.0F;
        }

        @Override
        public final void apply(DoubleStack d) throws ParseException {
            double res = (double)0.0F;

            // Pops and sums every value until the stack is empty, so the single total replaces the
            // whole stack, and an empty stack yields 0.0. Example: a stack of 1, 2, 3 becomes 6.
            while(d.size != 0) {
                res += d.pop();
            }

            d.push(res);
        }
    }

    public static final class Modulo extends ArithmeticOp {
        public Modulo() {
            super();
            this.arity = 2;
        }

        @Override
        public final double evaluate(double[] a) {
            return (double)0.0F;
        }

        @Override
        public final void apply(DoubleStack d) throws ParseException {
            // The top of the stack is the right operand. Example: push 7 then 3 and 7 % 3 = 1 is
            // pushed. Java's double remainder keeps the sign of the dividend, so -7 % 3 gives -1.
            double b = d.pop();
            double a = d.pop();
            d.push(a%b);
        }
    }

    public static final class Not extends ArithmeticOp {
        public Not() {
            super();
            this.arity = 1;
        }

        @Override
        public final double evaluate(double[] a) {
            return (double)0.0F;
        }

        @Override
        public final void apply(DoubleStack d) throws ParseException {
            double a = d.pop();
            // Only exactly 0.0 becomes 1.0. Any other value, NaN included since NaN never equals
            // zero, becomes 0.0.
            d.push(a == (double)0.0F ? (double)1.0F : (double)0.0F);
        }
    }

    public static final class Multiply extends ArithmeticOp {
        public Multiply() {
            super();
            this.arity = 2;
        }

        @Override
        public final double evaluate(double[] a) {
            return (double)0.0F;
        }

        @Override
        public final void apply(DoubleStack d) throws ParseException {
            double b = d.pop();
            double a = d.pop();
            d.push(a * b);
        }
    }

    public static final class BooleanOp extends ArithmeticOp {
        public final int operator;

        public BooleanOp(int operator) {
            super();
            this.operator = operator;
            this.arity = 2;
        }

        @Override
        public final double evaluate(double[] a) {
            return (double)0.0F;
        }

        @Override
        public final void apply(DoubleStack d) throws ParseException {
            double b = d.pop();
            double a = d.pop();
            boolean res = false;
            // An operator code other than 0 or 1 matches no case, leaves res false and pushes 0.0
            // without an error, unlike Compare, which throws on an unknown code.
            switch(this.operator) {
                case 0:
                    // AND is false if either operand is exactly zero. NaN is not equal to zero, so
                    // NaN operands count as true here and in OR.
                    if (a == (double)0.0F || b == (double)0.0F) {
                        res = false;
                    } else {
                        res = true;
                    }
                    break;
                case 1:
                    if (a == (double)0.0F && b == (double)0.0F) {
                        res = false;
                    } else {
                        res = true;
                    }
            }

            d.push(res ? (double)1.0F : (double)0.0F);
        }
    }

    public static final class Power extends ArithmeticOp {
        public Power() {
            super();
            this.arity = 2;
        }

        @Override
        public final double evaluate(double[] a) {
            return (double)0.0F;
        }

        @Override
        public final void apply(DoubleStack d) throws ParseException {
            double b = d.pop();
            double a = d.pop();
            // The first value pushed is the base and the top is the exponent: push 2 then 10 and
            // 1024.0 is pushed.
            d.push(Math.pow(a, b));
        }
    }

    public static final class Random2 extends ArithmeticOp {
        public Random2() {
            super();
            this.arity = 0;
        }

        @Override
        public final double evaluate(double[] a) {
            return (double)0.0F;
        }

        @Override
        public final void apply(DoubleStack d) throws ParseException {
            // With arity 0 nothing is popped; a fresh value in [0, 1) is pushed on each apply.
            d.push(Math.random());
        }
    }

    public static final class Compare extends ArithmeticOp {
        /**
         * Relation code: 0 is <, 1 is >, 2 is <=, 3 is >=, 4 is not-equal and 5 is equal; any
         * other code makes apply throw ParseException.
         */
        public final int operator;

        public Compare(int operator) {
            super();
            this.operator = operator;
            this.arity = 2;
        }

        @Override
        public final double evaluate(double[] a) {
            return (double)0.0F;
        }

        @Override
        public final void apply(DoubleStack d) throws ParseException {
            double b = d.pop();
            double a = d.pop();
            boolean res = false;
            switch(this.operator) {
                case 0:
                    // a is the earlier pushed value, so pushing 3 then 5 with code 0 tests 3 < 5
                    // and pushes 1.0.
                    if (a < b) {
                        res = true;
                    } else {
                        res = false;
                    }
                    break;
                case 1:
                    if (a > b) {
                        res = true;
                    } else {
                        res = false;
                    }
                    break;
                case 2:
                    if (a <= b) {
                        res = true;
                    } else {
                        res = false;
                    }
                    break;
                case 3:
                    if (a >= b) {
                        res = true;
                    } else {
                        res = false;
                    }
                    break;
                case 4:
                    // Code 4 inverts equality. Because NaN equals nothing, a NaN operand makes
                    // every code push 0.0 except this one, which pushes 1.0.
                    if (a == b) {
                        res = false;
                    } else {
                        res = true;
                    }
                    break;
                case 5:
                    if (a == b) {
                        res = true;
                    } else {
                        res = false;
                    }
                    break;
                default:
                    throw new ParseException("Unknown relational operator");
            }

            d.push(res ? (double)1.0F : (double)0.0F);
        }
    }

    public static final class Subtract extends ArithmeticOp {
        public Subtract() {
            super();
            this.arity = 2;
        }

        @Override
        public final double evaluate(double[] a) {
            // Uses the default apply, so a[0] is the earlier pushed value: push 10 then 4 and 6 is
            // pushed.
            return a[0] - a[1];
        }
    }

    public static final class Divide extends ArithmeticOp {
        public Divide() {
            super();
            this.arity = 2;
        }

        @Override
        public final double evaluate(double[] a) throws ParseException {
            return a[0] / a[1];
        }

        @Override
        public final void apply(DoubleStack d) {
            double b = d.pop();
            double a = d.pop();
            // Double division never throws: a zero divisor yields Infinity, -Infinity or, for 0/0,
            // NaN, which is pushed as is.
            d.push(a / b);
        }
    }

    public static final class Sqrt extends ArithmeticOp {
        public Sqrt() {
            super();
            this.arity = 1;
        }

        @Override
        public final void apply(DoubleStack d) throws ParseException {
            double a = d.pop();
            // A negative operand yields NaN.
            d.push(Math.sqrt(a));
        }
    }

    public static final class Negate extends ArithmeticOp {
        public Negate() {
            super();
            this.arity = 1;
        }

        @Override
        public final void apply(DoubleStack d) throws ParseException {
            double a = d.pop();
            d.push(-a);
        }
    }

    public static final class Tan extends ArithmeticOp {
        public Tan() {
            super();
            this.arity = 1;
        }

        @Override
        public final double evaluate(double[] a) throws ParseException {
            return Math.tan(a[0]);
        }
    }

    public static final class Sin extends ArithmeticOp {
        public Sin() {
            super();
            this.arity = 1;
        }

        @Override
        public final double evaluate(double[] a) throws ParseException {
            return Math.sin(a[0]);
        }
    }

    public static final class Ln extends ArithmeticOp {
        public Ln() {
            super();
            this.arity = 1;
        }

        @Override
        public final double evaluate(double[] a) throws ParseException {
            // Natural logarithm: 0 yields -Infinity and a negative value yields NaN.
            return Math.log(a[0]);
        }
    }

    public static final class Log10 extends ArithmeticOp {
        /**
         * Precomputed once so each evaluate costs one logarithm. log10 comes from the change of
         * base: for 1000 it computes log(1000)/log(10), which is 3 within rounding.
         */
        public static final double LN10 = Math.log((double)10.0F);

        public Log10() {
            super();
            this.arity = 1;
        }

        @Override
        public final double evaluate(double[] a) throws ParseException {
            return Math.log(a[0])/LN10;
        }
    }

    public static final class Cos extends ArithmeticOp {
        public Cos() {
            super();
            this.arity = 1;
        }

        @Override
        public final double evaluate(double[] a) throws ParseException {
            return Math.cos(a[0]);
        }
    }

    public static final class Atan extends ArithmeticOp {
        public Atan() {
            super();
            this.arity = 1;
        }

        @Override
        public final double evaluate(double[] a) throws ParseException {
            return Math.atan(a[0]);
        }
    }

    public static final class Asin extends ArithmeticOp {
        public Asin() {
            super();
            this.arity = 1;
        }

        @Override
        public final double evaluate(double[] a) throws ParseException {
            return Math.asin(a[0]);
        }
    }

    public static final class Acos extends ArithmeticOp {
        public Acos() {
            super();
            this.arity = 1;
        }

        @Override
        public final void apply(DoubleStack d) throws ParseException {
            double a = d.pop();
            // Inputs outside [-1, 1] yield NaN.
            d.push(Math.acos(a));
        }
    }

    public static final class Atan2 extends ArithmeticOp {
        public Atan2() {
            super();
            this.arity = 2;
        }

        @Override
        public final void apply(DoubleStack d) throws ParseException {
            double b = d.pop();
            double a = d.pop();
            // The earlier pushed value is the y argument and the top is x, matching Math.atan2(y,
            // x): push 1 then -1 and 3π/4 is pushed.
            d.push(Math.atan2(a, b));
        }
    }

    public static final class Add extends ArithmeticOp {
        public Add() {
            super();
            this.arity = 2;
        }

        @Override
        public final void apply(DoubleStack d) {
            double b = d.pop();
            double a = d.pop();
            d.push(a + b);
        }
    }

    public static final class Abs extends ArithmeticOp {
        public Abs() {
            super();
            this.arity = 1;
        }

        @Override
        public final void apply(DoubleStack d) {
            double a = d.pop();
            d.push(Math.abs(a));
        }
    }
}
