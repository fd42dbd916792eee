/*
 * Template transformer registered as "filter" that loads a named document from the evaluation
 * scope into a fresh context together with the input string.
 */
package welderex.hub;

public final class FilterTag extends Transformer {
    @Override
    public final String getName() {
        return "filter";
    }

    /**
     * Returns null when there are no args, no context or no scope, or when the name resolved from
     * args[0] against the context base is not found in scope. Otherwise it returns the new
     * context's toString().
     */
    @Override
    public final String transform(EvalContext evalContext, FunctionArgs functionArgs, String str) {
        String[] strArr = functionArgs.args;
        if (strArr == null || strArr.length <= 0) {
            return null;
        }
        String name = strArr[0];
        if (evalContext != null) {
            name = SizeCheckPolicy.resolve(evalContext.base, name);
        }
        if (evalContext == null) {
            return null;
        }
        Scope scope = evalContext.scope;
        if (scope == null) {
            return null;
        }
        HtmlUtils document = scope.lookup(name);
        if (document == null) {
            return null;
        }
        EvalContext evalContext2 = new EvalContext();
        evalContext2.load(document);
        evalContext2.put(str, "x");
        return evalContext2.toString();
    }
}
