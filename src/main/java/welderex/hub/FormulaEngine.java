/*
 * Parses formula text against a shared variable map and function map. putValue creates or updates
 * a named ParserValue in the variable map. parse hands the text and both maps to the single Parser
 * and keeps either the resulting expression tree or the parse error. The constructor builds both
 * maps before its first parse of an empty string.
 */
package welderex.hub;

import java.io.StringReader;
import java.util.HashMap;

public final class FormulaEngine {
    public HashMap variables;

    public HashMap functions;

    public final Parser parser;

    public ExprNode result;

    public String error;

    public final void putValue(final String s, final double n) {
        final ParserValue parserValue = (ParserValue) this.variables.get(s);
        // An existing ParserValue for the name is updated in place rather than replaced.
        if (parserValue != null) {
            parserValue.value = n;
        } else {
            final ParserValue parserValue2 = new ParserValue();
            parserValue2.name = s;
            parserValue2.value = n;
            // A new name gets a fresh ParserValue stored under that name.
            this.variables.put(s, parserValue2);
        }

        new Double(n);
    }

    public final void parse(final String s) {
        try {
            // Any Throwable leaves result null; a ParseException's message is kept in error.
            this.error = null;
            this.result = this.parser.parseExpression(new StringReader(s), this.variables, this.functions);
        } catch (Throwable t) {
            this.result = null;
            // Throwables other than ParseException leave error null, so a null result with a null
            // error means the failure was not a parse error.
            if (t instanceof ParseException) {
                final ParseException ex = (ParseException) t;
                this.error = ex.getMessage();
            }
        }

        this.parser.errors.isEmpty();
    }

    public FormulaEngine() {
        super();
        this.variables = null;
        this.functions = null;
        this.result = null;
        this.variables = new HashMap();
        this.functions = new HashMap();
        // The parser is built once on an empty reader; each parse gives it a new reader.
        this.parser = new Parser(new StringReader(""));
        // Runs after both maps exist, because parse passes them to the parser.
        this.parse("");
    }
}
