/*
 * Couples a DecodeResult with a PlanarImageData; toString returns the decode result's text field.
 */
package welderex.hub;

public final class ServicePair {
    public final PlanarImageData handler;
    public final DecodeResult service;

    public ServicePair(DecodeResult serviceInfo, PlanarImageData serviceHandler) {
        this.service = serviceInfo;
        this.handler = serviceHandler;
    }

    @Override
    public final String toString() {
        return this.service.text;
    }
}
