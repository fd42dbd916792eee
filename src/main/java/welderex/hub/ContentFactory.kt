/*
 * Factory object where each call builds a fresh HttpClientConfig.
 */
package welderex.hub

internal object ContentFactory : () -> HttpClientConfig {
    override fun invoke(): HttpClientConfig {
        return HttpClientConfig()
    }
}
