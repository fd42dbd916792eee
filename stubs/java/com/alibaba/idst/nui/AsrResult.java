// Stand-in for Alibaba NUI's AsrResult (native speech SDK, not served).
package com.alibaba.idst.nui;

public class AsrResult {
    public String asrResult;
}
