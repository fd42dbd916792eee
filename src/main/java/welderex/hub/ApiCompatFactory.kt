/*
 * Picks the fallback random source from the Android SDK level read by reflection, using the
 * platform thread-local source from level 34 up and the other thread-local source below it.
 */
package welderex.hub

open class ApiCompatFactory : SuppressAwareStrategy() {
    // An unknown SDK level is treated like API 34 and newer
    final override fun createFallback(): RandomSource {
        val sdkInt = SdkVersion.sdkInt
        return if (sdkInt == null || sdkInt >= 34) {
            PlatformThreadLocalRandomSource()
        } else {
            ThreadLocalRandomSource()
        }
    }

    object SdkVersion {
        @JvmField
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
