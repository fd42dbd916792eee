/*
 * Checked exception that carries only a message and no cause.
 */
package welderex.hub;

public final class DecodeException3 extends Exception {

    public DecodeException3(final String message) {
        super(message);
    }

}
