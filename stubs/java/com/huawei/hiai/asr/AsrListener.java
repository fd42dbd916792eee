// Stand-in for the Huawei HiAI speech recognition callback com.huawei.hiai.asr.AsrListener.
package com.huawei.hiai.asr;

public interface AsrListener {
}
