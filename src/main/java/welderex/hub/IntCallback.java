/*
 * Callback that receives a single int value through accept.
 */
package welderex.hub;

public interface IntCallback {
   void accept(int value);
}
