/*
 * Checked exception that keeps its text in its own field, so getMessage returns null.
 */
package welderex.hub;

public final class DecodeException2 extends Exception {
  public final String message;

  public DecodeException2(String message) {
    super();
    this.message = message;
  }
}
