/*
 * Declares a class that implements AsrListener and has no body of its own.
 */
package welderex.hub

import com.huawei.hiai.asr.AsrListener

class NoopAsrListener : AsrListener
