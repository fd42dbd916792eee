/*
 * Adds nothing to BaseWrapper beyond passing the holder on.
 */
package welderex.hub;

public final class ViewWrapper extends BaseWrapper {
    public ViewWrapper(ContextHolder contextHolder) {
        super(contextHolder);
    }
}
