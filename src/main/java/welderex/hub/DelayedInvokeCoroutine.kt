/*
 * Suspends for the given number of milliseconds, then calls the three-argument function with the
 * three values in the order given.
 */
package welderex.hub

import kotlinx.coroutines.delay

internal suspend fun delayedInvokeCoroutine(mDelayInMilliSeconds: Long,
                                            invokeFunction: Function3<Any?, Any?, Any?, Unit>,
                                            param1:Any?, param2:Any?, param3:Any?) {
    delay(mDelayInMilliSeconds)
    invokeFunction(param1, param2, param3)
}
