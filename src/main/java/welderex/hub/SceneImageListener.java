/*
 * A marker interface that declares no methods.
 */
package welderex.hub;

public interface SceneImageListener {
}
