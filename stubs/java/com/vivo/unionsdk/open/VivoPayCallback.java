// Stand-in for vivo Union SDK's VivoPayCallback (pay SDK, not served): the callers implement it with no members of their own.
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
}
