/*
 * Declares queries for two device identifiers and a background-running flag.
 */
package welderex.hub;

public interface DeviceIdentity {

    String getAndroidId();

    String getSubscriberId();

    boolean isBackgroundRunning();

}
