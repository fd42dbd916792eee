/*
 * Both hooks take a processor and return at once, whatever state it is in.
 */
package welderex.callback;

import androidx.camera.extensions.internal.VendorProcessor;

// Empty hooks for a VendorProcessor
public abstract class VendorProcessorHooks {

    public static void onStop(VendorProcessor processor) {}

    public static void onStart(VendorProcessor processor) {}
}
