/*
 * Wraps a FileSystem so that opening a sink first creates any missing parent directories, then
 * forwards to the delegate.
 */
package welderex.hub

import java.io.IOException

class DirCreatingFileSystem(delegate: FileSystem) : ForwardingFileSystem(delegate) {

    @Throws(IOException::class)
    override fun sink(file: Path): Sink {
        val parentPath = file.parent
        if (parentPath != null) {
            val stack = ArrayDeque<Path>()
            var current: Path? = parentPath
            while (current != null && !exists(current)) {
                // addFirst puts the outermost missing directory first, so for missing a/b and
                // a/b/c it creates a/b before a/b/c.
                stack.addFirst(current)
                current = current.parent
            }
            for (path in stack) {
                delegate.createDirectory(path)
            }
        }
        return delegate.sink(file)
    }
}
