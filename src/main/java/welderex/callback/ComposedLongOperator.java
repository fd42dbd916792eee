/*
 * Joins two FailableLongUnaryOperator values into one operator; kind picks which LongUnaryOps
 * routine applies the pair to each operand, and further andThen or compose calls wrap this object
 * again through LongUnaryOps.
 */
package welderex.callback;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

public final class ComposedLongOperator implements FailableLongUnaryOperator {

    // selects how first and second are combined
    public final int kind;

    public final FailableLongUnaryOperator first;

    public final FailableLongUnaryOperator second;

    public ComposedLongOperator(FailableLongUnaryOperator first, FailableLongUnaryOperator second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds on this whole composed operator, so chains nest: each call adds one layer around the
     * existing pair.
     */
    @Override // org.apache.commons.lang3.function.FailableLongUnaryOperator
    public final FailableLongUnaryOperator andThen(FailableLongUnaryOperator after) {
        int kind = this.kind;
        return LongUnaryOps.andThen(this, after);
    }

    @Override // org.apache.commons.lang3.function.FailableLongUnaryOperator
    public final long applyAsLong(long operand) {
        // Kind 0 goes to applyAndThen and every other kind to applyCompose, both receiving first,
        // second and the operand in that fixed order.
        switch (this.kind) {

            case 0: {
                return LongUnaryOps.applyAndThen(this.first, this.second, operand);
            }

            default: {
                return LongUnaryOps.applyCompose(this.first, this.second, operand);
            }
        }
    }

    @Override // org.apache.commons.lang3.function.FailableLongUnaryOperator
    public final FailableLongUnaryOperator compose(FailableLongUnaryOperator before) {
        int kind = this.kind;
        return LongUnaryOps.compose(this, before);
    }
}
