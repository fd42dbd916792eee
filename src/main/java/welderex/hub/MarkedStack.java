/*
 * Builds expression trees on a node stack split into nested scopes. pushMark opens a scope at the
 * current size, push and pop move nodes, and popInto or popAllInto close a scope by popping nodes
 * into a parent's child slots and then pushing the parent; trimToMark instead discards the scope's
 * nodes. size tracks elements.size, markPosition is where the innermost scope starts, and earlier
 * starts are saved on marks. Each pushMark is later closed by one of these calls or by a pop below
 * the mark.
 */
package welderex.hub;

public final class MarkedStack
{
    public final NodeStack elements;
    public final IntStack marks;
    public int size;
    /**
     * Index where the innermost open scope starts; nodes at or above it belong to that scope.
     */
    public int markPosition;

    public MarkedStack() {
        this.elements = new NodeStack();
        this.marks = new IntStack();
        this.size = 0;
        this.markPosition = 0;
    }

    public final void trimToMark() {
        while (this.size > this.markPosition) {
            this.pop();
        }
        this.markPosition = this.marks.pop();
    }

    public final void popInto(final CompositeNode node, int i) {
        // The mark is restored before popping, so each pop is checked against the enclosing
        // scope's start. Children fill slots i-1 down to 0, so they keep their push order.
        this.markPosition = this.marks.pop();
        while (i > 0) {
            --i;
            final ExprNode pop = this.pop();
            node.setChild(pop, i);
        }
        this.push(node);
    }

    public final void popAllInto(final ExprNode exprNode) {
        // Example: mark at 3 with size 5 gives i = 2; the top node goes to slot 1, the next to
        // slot 0, and the parent is pushed, leaving size 4.
        int i = this.size - this.markPosition;
        this.markPosition = this.marks.pop();
        while (i > 0) {
            --i;
            final ExprNode pop = this.pop();
            exprNode.setChild(pop, i);
        }
        this.push(exprNode);
    }

    /**
     * The exprNode argument is not stored; only the old mark is saved, and the new scope starts at
     * the current size.
     */
    public final void pushMark(final ExprNode exprNode) {
        final int markPosition = this.markPosition;
        final IntStack marks = this.marks;
        if (marks.size == marks.capacity) {
            final int oldCapacity = marks.capacity;
            // Growth is capacity*2+1, so even a zero capacity grows: 0 becomes 1, then 3, then 7.
            marks.capacity = oldCapacity * 2 + 1;
            final int[] grown = new int[marks.capacity];
            System.arraycopy(marks.items, 0, grown, 0, oldCapacity);
            marks.items = grown;
        }
        marks.items[marks.size++] = markPosition;
        this.markPosition = this.size;
    }

    public final ExprNode pop() {
        --this.size;
        // Popping below the current mark implicitly closes that scope and restores the enclosing
        // one.
        if (this.size < this.markPosition) {
            this.markPosition = this.marks.pop();
        }
        final NodeStack elements = this.elements;
        return elements.items[--elements.size];
    }

    public final void push(final ExprNode exprNode) {
        final NodeStack elements = this.elements;
        if (elements.size == elements.capacity) {
            final int oldCapacity = elements.capacity;
            elements.capacity = oldCapacity * 2 + 1;
            final ExprNode[] grown = new ExprNode[elements.capacity];
            System.arraycopy(elements.items, 0, grown, 0, oldCapacity);
            elements.items = grown;
        }
        elements.items[elements.size++] = exprNode;
        ++this.size;
    }
}
