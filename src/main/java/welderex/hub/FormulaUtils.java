/*
 * Returns a LabelProvider chosen from Build.BRAND, reads system properties through reflection, and
 * evaluates arithmetic formulas held in strings. evaluateFormula splits its input into a quoted
 * expression, an optional quoted format and a comma list of names, then resolves those names in a
 * map and hands everything to evaluate. evaluate registers constants and functions on a
 * FormulaEngine, binds the variables, parses the expression and runs it on a DoubleStack.
 * extractVariables yields V-prefixed names, and the expression's $ signs are rewritten to V, so
 * the two must stay in step. buildPath is a separate helper that joins key and index parts into a
 * JsonPath string.
 */
package welderex.hub;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

/** Device brand detection and formula evaluation helpers. */
public final class FormulaUtils {

    /**
     * Brands are compared ignoring case. The EMUI property check runs only after the listed brands
     * fail to match, so a samsung device gets SamsungDeviceIdProvider even if that property is
     * set. An empty brand, or one that matches nothing, yields null.
     */
    public static LabelProvider forBrand() {
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            return null;
        }
        if (brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("honor") || brand.equalsIgnoreCase("华为")) {
            return new HuaweiDeviceIdProvider();
        } else if (brand.equalsIgnoreCase("xiaomi") || brand.equalsIgnoreCase("redmi") || brand.equalsIgnoreCase("meitu") || brand.equalsIgnoreCase("小米") || brand.equalsIgnoreCase("blackshark")) {
            return new IdentifierManagerProvider();
        } else if (brand.equalsIgnoreCase("vivo")) {
            return new OaidSupplier();
        } else if (brand.equalsIgnoreCase("oppo") || brand.equalsIgnoreCase("oneplus") || brand.equalsIgnoreCase("realme")) {
            return new OppoDeviceIdProvider();
        } else if (brand.equalsIgnoreCase("lenovo") || brand.equalsIgnoreCase("zuk")) {
            return new LenovoDeviceIdProvider();
        } else if (brand.equalsIgnoreCase("nubia")) {
            return new DeviceIdDataEncoder();
        } else if (brand.equalsIgnoreCase("samsung")) {
            return new SamsungDeviceIdProvider();
        } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui")) || !TextUtils.isEmpty(getSystemProperty("hw_sc.build.platform.version"))) {
            return new HuaweiDeviceIdProvider();
        } else if (brand.equalsIgnoreCase("meizu") || brand.equalsIgnoreCase("mblu")) {
            return new MeizuDeviceIdProvider();
        }

        return null;
    }

    /**
     * Calls android.os.SystemProperties.get by reflection. Any Throwable, such as a missing class
     * or method, is swallowed and the empty fallback is returned instead.
     */
    public static String getSystemProperty(String key) {
        String value;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            value = (String) (get.invoke(null, key));
        } catch (Throwable ignore) {
            value = "";
        }
        return value;
    }

    /**
     * Example: for input calc("$a+$b","%.1f",x,y), the expression is $a+$b, the format is %.1f,
     * the variables are [Va, Vb] and the evaluated text is Va+Vb. The names x and y are read from
     * the text between the comma after the format and the ")". Binding is by position, so the n-th
     * listed name feeds the n-th distinct variable in order of first appearance.
     */
    public static String evaluateFormula(String input, Map valueMap) {
        int openIndex, closeIndex;
        String expression, format = null;
        String[] variables = null;
        String[] values = null;

        openIndex = input.indexOf("\"");
        if (openIndex < 0) {
            return null;
        }
        closeIndex = input.indexOf("\"", openIndex+1);
        if (closeIndex < 0) {
            return null;
        }
        expression = input.substring(openIndex+1, closeIndex);
        openIndex = closeIndex + 1;

        // format is optional
        int formatStart = input.indexOf("\"", openIndex);
        // Only a quote found after the expression is taken as the format. If no closing quote
        // follows it, format stays null and openIndex is left unchanged.
        if (formatStart > 0) {
            closeIndex = input.indexOf("\"", formatStart+1);
            if (closeIndex > 0) {
                format = input.substring(formatStart+1, closeIndex);
                openIndex = closeIndex + 1;
            }
        }

        variables = FormulaUtils.extractVariables(expression);
        String evalExpression = expression;
        if (variables != null) {
            // replaceAll takes a regex, so $ is escaped. Turning each $ into V makes the
            // expression's names match those from extractVariables.
            evalExpression = expression.replaceAll("\\$", "V");
            int commaIndex = input.indexOf(",", openIndex);
            // Without a comma, the name list starts right after the last closing quote. Without a
            // ")", it runs to the end of the input.
            if (commaIndex > 0) openIndex = commaIndex + 1;
            closeIndex = input.indexOf(")", openIndex);
            if (closeIndex < 0) closeIndex = input.length();
            String[] values2 = input.substring(openIndex, closeIndex).split(",");
            if (values2 != null) {
                String[] values3 = new String[values2.length];
                for (int i=0; i<values2.length; i++) {
                    String varName = values2[i].trim();
                    // A leading ~ or $ is dropped from each listed name before the map lookup.
                    if (varName.startsWith("~") || varName.startsWith("$")) {
                        varName = varName.substring(1);
                    }
                    Object value3 = valueMap.get(varName);
                    // Only String map values are kept. A missing or non-String value leaves a null
                    // slot, which evaluate binds as 0.0.
                    if (value3 instanceof String) {
                        values3[i] = (String) value3;
                    }
                }
                values2 = values3;
            }

            values = values2;
        }
        try {
            return FormulaUtils.evaluate(evalExpression, format, variables, values);
        } catch (NumberFormatException e) {
            StringBuilder sb = new StringBuilder();
            if (values != null) {
                for (int i=0; i<values.length; i++) {
                    if (i > 0) { sb.append(","); }
                    sb.append(values[i]);
                }
            }
            return "[error evaluating expression - '" + expression + "' - input (" + sb + ") must be numeric]";
        }
    }

    /**
     * The variables are bound to values by index.
     */
    public static String evaluate(String expression, String format, String[] variables, String[] values) {

        FormulaEngine e = new FormulaEngine();

        // create some standard values
        e.putValue("pi", Math.PI);
        e.putValue("e", Math.E);
        // standard functions
        HashMap functions = e.functions;
        functions.put("sin", new ArithmeticOp.Sin());
        functions.put("cos", new ArithmeticOp.Cos());
        functions.put("tan", new ArithmeticOp.Tan());
        functions.put("asin", new ArithmeticOp.Asin());
        functions.put("acos", new ArithmeticOp.Acos());
        functions.put("atan", new ArithmeticOp.Atan());
        functions.put("sqrt", new ArithmeticOp.Sqrt());
        functions.put("log", new ArithmeticOp.Log10());
        functions.put("ln", new ArithmeticOp.Ln());
        functions.put("angle", new ArithmeticOp.Atan2());
        functions.put("abs", new ArithmeticOp.Abs());
        functions.put("mod", new ArithmeticOp.Modulo());
        functions.put("sum", new ArithmeticOp.Accumulate());
        functions.put("rand", new ArithmeticOp.Random2());
        functions.put("umin", new ArithmeticOp.Negate());
        functions.put("add", new ArithmeticOp.Add());

        // set variables
        if (variables != null && values != null
                && variables.length <= values.length) {
            for (int vi=0; vi<variables.length; vi++) {
                String name = variables[vi];
                if (name == null) continue;
                String valueStr = values[vi];
                double cdv = 0.0;
                if (valueStr != null) {
                    // This parse sits outside the try below, so a non-numeric value escapes to the
                    // caller; evaluateFormula relies on that.
                    cdv = Double.parseDouble(valueStr);
                }
                e.putValue(name, cdv);
            }
        }

        try {
            e.parse(expression);
            // A null result means parsing failed without throwing, and the engine's error text is
            // returned as the result.
            if (e.result == null) {
                return e.error;
            }
            DoubleStack s = new DoubleStack();
            e.result.evaluate(s);
            double v = s.pop();
            if (format == null) {
                return Double.toString(v);
            }
            try {
                // Formats starting with % go to String.format, and all others are treated as
                // DecimalFormat patterns. For 3.14159, %.2f gives 3.14 and the pattern 0.0 gives
                // 3.1. If either throws NumberFormatException or IllegalFormatException, the plain
                // Double.toString value is used.
                if (format.startsWith("%")) {
                    return String.format(format, v);
                }
                DecimalFormat formatter = new DecimalFormat(format);
                return formatter.format(v);
            } catch (NumberFormatException nfe) {
                return Double.toString(v);
            } catch (IllegalFormatException ife) {
                return Double.toString(v);
            }
        }
        catch (ParseException e1) {
            e1.printStackTrace(System.err);
            return e1.getMessage();
        }
        catch (Exception e2) {
            e2.printStackTrace(System.err);
            return e2.getMessage();
        }
    }

    /**
     * Build a simple JsonPath from the components.
     */
    public static String buildPath(int count, String[] keys, int[] types, int[] indexes) {
        StringBuilder js = new StringBuilder();
        js.append('$');
        for (int i = 0; i < count; i++) {
            switch (types[i]) {
                case 1:
                case 2:
                    js.append('[');
                    js.append(indexes[i]);
                    js.append(']');
                    break;
                case 3:
                case 4:
                case 5:
                    js.append('.');
                    if (keys[i] != null) {
                        js.append(keys[i]);
                    }
                    break;
            }
        }
        return js.toString();
    }

    /**
     * Extract variable names from an expression. The variable names all start
     * with '$' followed by the name. Returns an array of the variable names,
     * each prefixed by 'V', i.e. V&lt;name&gt;, or null if no variables were found.
     */
    public static String[] extractVariables(String expression) {
        int start, end, i;
        ArrayList<String> list = null;
        char c;

        start = expression.indexOf("$");
        while(start > -1) {
            i = start + 1;
            // A $ as the last character reads a space here, so no index past the end is touched.
            c = (i < expression.length()) ? expression.charAt(i) : ' ';
            end = i;
            while (((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z')) || (c == '_') || ((c >= '0') && (c <= '9'))) {
                end++;
                if (end >= expression.length()) { break; }
                c = expression.charAt(end);
            }

            if (list == null) {
                list = new ArrayList<String>();
            }
            String s = "V" + expression.substring(i, end);
            if (list.contains(s) == false) {
                list.add(s);
            }
            start = expression.indexOf("$", end);
        }
        if ((list == null) || (list.size() == 0)) {
            return null;
        }
        return list.toArray(new String[list.size()]);
    }
}
