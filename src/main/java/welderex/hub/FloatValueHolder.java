/*
 * Abstract base holding a mutable float value, which defaults to 0, and an untyped tag that both
 * constructors set to null.
 */
package welderex.hub;

public abstract class FloatValueHolder {
    public Object tag;
    public float value;

    public FloatValueHolder() {
        this.value = 0.0f;
        this.tag = null;
    }

    public float getValue() {
        return this.value;
    }

    public FloatValueHolder(float value) {
        this.tag = null;
        this.value = value;
    }
}
