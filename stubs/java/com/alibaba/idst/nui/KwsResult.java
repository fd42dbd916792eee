// Stand-in for Alibaba NUI's KwsResult (native speech SDK, not served).
package com.alibaba.idst.nui;

public class KwsResult {
}
