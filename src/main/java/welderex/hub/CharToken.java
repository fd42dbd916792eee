/*
 * Pairs a single char value with an int that is handed to the IntTag superclass.
 */
package welderex.hub;

public final class CharToken extends IntTag {
    public final char value;

    public CharToken(char c, int i) {
        super(i);
        this.value = c;
    }
}
