/*
 * Recursively empties a directory, clearing each subdirectory before deleting it; the directory
 * itself is kept.
 */
package welderex.hub

import java.io.FileNotFoundException
import java.io.IOException

object FileTreeDeleter {
    /**
     * 把 [directory] 下的所有文件和目录删掉
     */
    fun deleteContents(fileSystem: DirCreatingFileSystem, directory: FileSystemPath) {
        val javaFiles = try {
            fileSystem.list(directory)
        } catch (nsfe: FileNotFoundException) {
            // A missing directory returns quietly.
            return
        }
        var fd: IOException? = null
        for (file in javaFiles) {
            try {
                if (fileSystem.metadata(file).isDirectory) deleteContents(fileSystem, file)
                fileSystem.delete(file)
            } catch (e: IOException) {
                // Keeps only the first failure, still tries later entries, then rethrows it after
                // the loop.
                if (fd == null) fd = e
            }
        }
        if (fd != null) throw fd
    }
}
