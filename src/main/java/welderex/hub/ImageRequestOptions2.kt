/*
 * Holds the default settings for an image request: the dispatchers for main, IO, decode and
 * transform work, the transition factory, parallelism, bitmap config and hardware use, disk
 * caching, placeholder, error and fallback drawables, and three integer cache policies. As a data
 * class, it is compared by value and variants are made with copy.
 */
package welderex.hub

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

data class ImageRequestOptions(

    val mainDispatcher: CoroutineDispatcher =
        Dispatchers.Main.immediate,

    val ioDispatcher: CoroutineDispatcher =
        Dispatchers.IO,

    val decodeDispatcher: CoroutineDispatcher =
        Dispatchers.IO,

    val transformDispatcher: CoroutineDispatcher =
        Dispatchers.IO,

    val transitionFactory: Renderable.Factory =
        Renderable.Factory.DEFAULT,

    val parallelism: Int = 3,

    val bitmapConfig: Bitmap.Config = defaultBitmapConfig,
    val bitmapAllowHardware: Boolean = true,

    val useDiskCache: Boolean = false,

    val placeholderDrawable: Drawable? = null,
    val errorDrawable: Drawable? = null,
    val fallbackDrawable: Drawable? = null,

    val memoryCachePolicy: Int = 1,
    val diskCachePolicy: Int = 1,
    val networkCachePolicy: Int = 1,
)
