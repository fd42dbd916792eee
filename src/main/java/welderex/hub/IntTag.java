/*
 * Abstract base holding one int that is fixed at construction and never reassigned.
 */
package welderex.hub;

/**
 * 封装一个 Int 类型的值
 */
public abstract class IntTag {
    public final int value;
    public IntTag(int value) {
        this.value = value;
    }

}
