package welderex.callback

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(private val mode: Int, private val name: String, private val daemon: Boolean) : ThreadFactory {

    /**
     * Using [mode] to set different function.
     *      * 0: okhttp3 的内容实现
     *      * 1: 华为 HMS network 的内容实现
     */

    override fun newThread(runnable: Runnable?): Thread {
        return when (mode) {
            // Mode 0 creates a plain thread with the given name and daemon flag. Other modes hand
            // both values to the HMS network library.
            0 -> Thread(runnable, name).apply { isDaemon = daemon }
            else -> com.huawei.hms.network.embedded.la.a(name, daemon, runnable)
        }
    }
}
