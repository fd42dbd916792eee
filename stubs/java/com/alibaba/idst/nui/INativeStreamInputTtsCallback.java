// Stand-in for Alibaba NUI's INativeStreamInputTtsCallback (native speech SDK, not served); only named as a type here.
package com.alibaba.idst.nui;

public interface INativeStreamInputTtsCallback {
}
