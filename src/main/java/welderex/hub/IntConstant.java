/*
 * Value source that returns the int fixed at construction on every call.
 */
package welderex.hub;

public final class IntConstant implements IntValueSource {
    public final int value;

    public IntConstant(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }
}
