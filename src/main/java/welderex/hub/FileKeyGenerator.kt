/*
 * Keys a File by its path, appending ":" and lastModified when enabled; any item that is not a
 * File fails the cast.
 */
package welderex.hub

import java.io.File

internal class FileKeyGenerator(private val includeModified: Boolean) : ItemDescriber<Any> {

  override fun describe(item: Any, param: ImageLoadConfig): String {
    val file = item as File
    return if (includeModified) "${file.path}:${file.lastModified()}" else file.path
  }
}
