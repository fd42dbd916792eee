/*
 * Callback interface with a single method that receives an EncodingContext.
 */
package welderex.hub;

public interface ResultCallback2 {

  void onResult(EncodingContext result);
}
