/*
 * Template helper registered as "qcalc" for the types "qc" and "comp". It applies an expression
 * from the first argument, an operator followed by a number, to the value. Comparisons (=, ==, >,
 * >=, <, <=, != and <>) return "TRUE" when they hold and null otherwise, and arithmetic (+, -, *,
 * /, %, ^) returns the result as text. If the value or the expression has a dot after its first
 * character, both are parsed as doubles; otherwise both are parsed as longs.
 */
package welderex.hub;

public final class QuickCalcFunction extends TemplateHelper {
    @Override
    public String getName() {
        return "qcalc";
    }

    @Override
    public String[] getSupportedTypes() {
        return new String[] { "qc", "comp" };
    }

    @Override
    public String transform(EvalContext context, FunctionArgs args,
                            String value) {
        // Without a first argument there is nothing to apply, so the value passes through.
        if (args.values == null || args.values[0] == null) {
            return value;
        }
        String function = args.values[0].trim();
        // At least two characters are needed, an operator plus a number, since charAt(1) is read
        // below; "5" or "+" alone leaves the value unchanged.
        if (value == null || function.length() < 2) {
            return value;
        }
        try {
            // let's assume we're using integer math if we can
            if ((value.indexOf(".") > 0) || (function.indexOf(".") > 0)) {
                final double pVal = Double.parseDouble(value);
                final char oper = function.charAt(0);
                final char oper2 = function.charAt(1);
                // double check for compound operators
                if ((oper == '!' && oper2 == '=') || (oper == '<' && oper2 == '>')) {
                    final double num = Double.parseDouble(function.substring(2));
                    if (pVal != num) return "TRUE";
                } else if (oper == '>' || oper == '<' || oper == '=') {
                    // A second '=' makes the test inclusive and shifts the number one place, so
                    // ">=5" and ">5" both compare with 5, and "==5" works like "=5". Example:
                    // value "4" with ">5" is neither equal nor greater, so null is returned.
                    final boolean allowEq = oper2 == '=';
                    final double num = Double.parseDouble(function.substring(allowEq ? 2 : 1));
                    // first check for equals
                    if ((allowEq || oper == '=') && pVal == num) return "TRUE";

                    final boolean greater = pVal > num;
                    if ((oper == '>' && greater) || ( oper == '<' && pVal < num)) {
                        return "TRUE";
                    }
                } else {
                    final double num = Double.parseDouble(function.substring(1));
                    switch (oper) {
                        case '^':
                            // Results use Double.toString, so "2.0" with "^3" gives "8.0", and
                            // very large or very small numbers come out in exponent form.
                            return Double.toString(Math.pow(pVal, num));
                        case '/':
                            return Double.toString(pVal / num);
                        case '*':
                            return Double.toString(pVal * num);
                        case '%':
                            return Double.toString(pVal % num);
                        case '-':
                            return Double.toString(pVal - num);
                        case '+':
                            return Double.toString(pVal + num);
                        default:
                            return Double.toString(pVal);
                    }
                }
            } else {
                final long pVal = Long.parseLong(value);
                final char oper = function.charAt(0);
                final char oper2 = function.charAt(1);
                if ((oper == '!' && oper2 == '=') || (oper == '<' && oper2 == '>')) {
                    final long num = Long.parseLong(function.substring(2));
                    if (pVal != num) return "TRUE";
                } else if (oper == '>' || oper == '<' || oper == '=') {
                    final boolean allowEq = oper2 == '=';
                    final long num = Long.parseLong(function.substring(allowEq ? 2 : 1));
                    // first check for equals
                    if ((allowEq || oper == '=') && pVal == num) return "TRUE";

                    final boolean greater = pVal > num;
                    if ((oper == '>' && greater) || ( oper == '<' && pVal < num)) {
                        return "TRUE";
                    }
                } else {
                    final long num = Long.parseLong(function.substring(1));
                    switch (oper) {
                        case '^':
                            // if we have a negative exponent, fall back to double
                            if (num >= 0) {
                                // The power is computed as a double and rounded back, so "2" with
                                // "^10" gives "1024". The result is exact only up to 2^53, and
                                // results beyond the long range become Long.MAX_VALUE or
                                // Long.MIN_VALUE.
                                return Long.toString(Math.round(Math.pow(pVal, num)));
                            } else {
                                return Double.toString(Math.pow(pVal, num));
                            }
                        case '/':
                            // Long division truncates toward zero: "7" with "/2" gives "3", and
                            // "-7" with "/2" gives "-3".
                            return Long.toString(pVal / num);
                        case '*':
                            // Long multiplication, addition and subtraction wrap silently on
                            // overflow rather than throwing.
                            return Long.toString(pVal * num);
                        case '%':
                            return Long.toString(pVal % num);
                        case '-':
                            return Long.toString(pVal - num);
                        case '+':
                            return Long.toString(pVal + num);
                        default:
                            // An unrecognised operator character still needs a parsable number
                            // after it, and then the value is returned reformatted: "007" with
                            // "x1" gives "7".
                            return Long.toString(pVal);
                    }
                }
            }
        } catch(NumberFormatException | ArithmeticException ignored) {
            // unparsable numbers, and an integer divide or modulo by zero, leave the value unchanged
            return value;
        }
        // a comparison that does not hold yields no value
        return null;
    }
}
