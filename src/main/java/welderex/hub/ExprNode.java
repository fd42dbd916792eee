/*
 * Base node of an expression tree with a kind, an optional name and a children array that grows on
 * demand. The base value is 0.0, writeValue pushes value() onto a DoubleStack, and toString looks
 * the kind up in NodeKinds.names.
 */
package welderex.hub;

public class ExprNode {
    public final int kind;
    public String name;
    public ExprNode[] children;

    public ExprNode(int kind) {
        this.kind = kind;
    }

    public double value() throws EvalException {
        return 0.0d;
    }

    public void writeValue(DoubleStack doubleStack) throws EvalException {
        doubleStack.push(value());
    }

    /**
     * Grows children to exactly i + 1 when needed and copies the old entries; for example, length
     * 2 and i = 4 gives length 5 with slots 2 and 3 null. A smaller i overwrites in place.
     */
    public final void setChild(ExprNode exprNode, int i) {
        ExprNode[] exprNodeArr = this.children;
        if (exprNodeArr == null) {
            this.children = new ExprNode[i + 1];
        } else if (i >= exprNodeArr.length) {
            ExprNode[] exprNodeArr2 = new ExprNode[i + 1];
            System.arraycopy(exprNodeArr, 0, exprNodeArr2, 0, exprNodeArr.length);
            this.children = exprNodeArr2;
        }
        this.children[i] = exprNode;
    }

    public String toString() {
        return NodeKinds.names[this.kind];
    }
}
