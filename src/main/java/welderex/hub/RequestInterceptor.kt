/*
 * A contract for intercepting a request: it receives the chain and returns a ServerResponse, and
 * it may throw IOException.
 */
package welderex.hub

import java.io.IOException

interface RequestInterceptor {
    @Throws(IOException::class)
    fun intercept(chain: InterceptorChain): ServerResponse
}
