package welderex.hub;

public abstract class ActivityUtils {

    /**
     * Callback with no arguments and no return value.
     */
    public interface OnFinishListener {
        void onFinish();
    }

    static {
        // Makes sure the registry is initialized along with this class.
        Object registry = ListenerRegistry.listeners;
    }

}
