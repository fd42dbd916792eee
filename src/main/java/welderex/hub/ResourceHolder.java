/*
 * Deprecated abstract base that adds nothing to LoadState for its resource type.
 */
package welderex.hub;

@Deprecated
public abstract class ResourceHolder<ResourceT> implements LoadState<ResourceT> {
}
