package welderex.callback

/**
 * 按 kind 执行传入的任务
 */
class FunctionRunnable(val function: () -> Unit, val kind: Int) : Runnable {
    override fun run() {
        // Every kind runs the function directly on the calling thread (kind 0 and the fallback
        // were the Compose view-holder update and View.postDelayed lambdas, which only invoke it).
        when (kind) {
            0 -> function()
            1 -> function()
            2 -> function()
            3 -> function()
            else -> function()
        }
    }
}
