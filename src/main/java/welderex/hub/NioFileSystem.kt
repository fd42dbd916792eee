/*
 * Gives a file system built on java.nio.file that reads file metadata and moves files atomically.
 * Paths are turned into NIO paths, and NIO failures are turned into the java.io exceptions callers
 * expect. In the metadata, times of zero become null.
 */
package welderex.hub

import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.FileSystemException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.NoSuchFileException
import java.nio.file.Path as NioPath
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.attribute.FileTime
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

@IgnoreJRERequirement
class NioFileSystem : FileSystemBase() {

    override fun metadata(path: FileSystemPath): FileSystemMetadata? {
        val nioPath = path.toNioPath()
        // NOFOLLOW_LINKS makes the attributes describe a symlink itself rather than its target.
        // Any FileSystemException, NoSuchFileException included, makes the result null.
        val basicFileAttributes: BasicFileAttributes = try {
            Files.readAttributes(nioPath, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
        } catch (e: FileSystemException) {
            return null
        }

        // For a symlink, the target is read separately and turned back into a path of this file
        // system without normalizing it.
        val symlinkNioTarget: NioPath? = if (basicFileAttributes.isSymbolicLink) {
            Files.readSymbolicLink(nioPath)
        } else {
            null
        }

        return FileSystemMetadata(
            isRegularFile = basicFileAttributes.isRegularFile,
            isDirectory = basicFileAttributes.isDirectory,
            symlinkTarget = symlinkNioTarget?.toString()?.toNwFsPath(false),
            size = basicFileAttributes.size(),
            creationTime = basicFileAttributes.creationTime()?.toMillisOrNull(),
            modifiedTime = basicFileAttributes.lastModifiedTime()?.toMillisOrNull(),
            lastAccessTime = basicFileAttributes.lastAccessTime()?.toMillisOrNull()
        )
    }

    override fun atomicMove(from: FileSystemPath, to: FileSystemPath) {
        val fromNio = from.toNioPath()
        val toNio = to.toNioPath()
        try {
            // REPLACE_EXISTING lets the move overwrite an existing destination, and ATOMIC_MOVE
            // makes it all-or-nothing.
            Files.move(
                fromNio,
                toNio,
                StandardCopyOption.ATOMIC_MOVE,
                StandardCopyOption.REPLACE_EXISTING
            )
        } catch (e: NoSuchFileException) {
            // A missing source comes out as FileNotFoundException and keeps the NIO message.
            throw FileNotFoundException(e.message)
        } catch (e: UnsupportedOperationException) {
            // An UnsupportedOperationException comes out as a checked IOException.
            throw IOException("atomic move not supported")
        }
    }

    override fun toString(): String {
        return "NioSystemFileSystem"
    }

    private companion object {
        /** Returns millis, or null if the returned value would be zero. */
        private fun FileTime.toMillisOrNull(): Long? = toMillis().takeUnless { it == 0L }
    }
}
