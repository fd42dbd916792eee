/*
 * Expression-tree variable node of kind 3 holding a double, which value() returns and writeValue
 * pushes onto the stack; toString gives, for example, Variable: "a" = 2.5.
 */
package welderex.hub;

public final class ParserValue extends ExprNode {
    public double value;

    public ParserValue() {
        super(3);
        this.name = "";
    }

    @Override
    public final double value() {
        return this.value;
    }

    @Override
    public final void writeValue(DoubleStack stack) {
        stack.push(this.value);
    }

    @Override
    public final String toString() {
        return String.valueOf(new StringBuffer("Variable: \"").append(this.name).append("\" = ").append(this.value));
    }
}
