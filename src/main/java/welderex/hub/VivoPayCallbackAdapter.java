package welderex.hub;

import com.vivo.unionsdk.open.VivoPayCallback;

/**
 * Adds no members of its own to the callback interface.
 */
public final class VivoPayCallbackAdapter implements VivoPayCallback {
}
