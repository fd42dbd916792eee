/*
 * Runs an image interceptor chain over the loader's interceptors, starting at index zero and
 * passing the data source as both source and request.
 */
package welderex.hub

import android.graphics.Bitmap

internal class LoadBitmapSuspendLambda(
    private val dataSource: IconSpec, private val request: RealImageLoader, private val options: ImageSize, private val callback: TaskCallback, private val bitmap: Bitmap?
) {
    /**
     * chainCalled is true exactly when a non-null bitmap was passed in.
     */
    suspend fun run() = ImageInterceptorChain(
        dataSource = dataSource,
        interceptors = request.interceptors,
        index = 0,
        request = dataSource,
        options = options,
        callback = callback,
        chainCalled = bitmap != null
    ).proceed(dataSource)
}
