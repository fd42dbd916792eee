/*
 * Wraps a ReadTrainTaskFiveCheckLambda as a no-argument Kotlin function whose invoke forwards to
 * it.
 */
package welderex.hub

import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskFiveCheckLambda

import kotlin.jvm.internal.Lambda

class ReaderActionAdapter(callback: ReadTrainTaskFiveCheckLambda) :
    Lambda<Unit>(0), Function0<Unit> {
    val callback: () -> Unit = callback

    override fun invoke() {
        callback.invoke()
    }
}
