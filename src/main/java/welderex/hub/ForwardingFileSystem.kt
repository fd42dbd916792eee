/*
 * All file operations are final, so subclasses can change only toString. metadataOrNull returns
 * null for a missing path and returns the delegate's metadata unchanged unless it carries a
 * symlink target. list needs FileSystemPath to be comparable, since it sorts with its natural
 * order.
 */
package welderex.hub

/**
 * A [FileSystem] that forwards its calls to [delegate]. Directory listings are returned sorted.
 */
abstract class ForwardingFileSystem(
  delegate: LocalFileSystem
) : FileSystem() {

  /**
   * The field is typed as FileSystem, although the constructor only accepts a LocalFileSystem.
   */
  @JvmField
  val delegate: FileSystem = delegate

  final override fun metadataOrNull(path: FileSystemPath): FileMetadata? {
    // A symlink entry is rebuilt as a new FileMetadata with every field copied unchanged. Entries
    // without a symlink target are returned as the same object.
    val metadata = delegate.metadataOrNull(path) ?: return null
    val symlinkTarget = metadata.symlinkTarget
         ?: return metadata
    return FileMetadata(
        isRegularFile = metadata.isRegularFile,
        isDirectory = metadata.isDirectory,
        symlinkTarget = symlinkTarget,
        size = metadata.size,
        createdAtMillis = metadata.createdAtMillis,
        lastModifiedAtMillis = metadata.lastModifiedAtMillis,
        lastAccessedAtMillis = metadata.lastAccessedAtMillis,
        extras = metadata.extras
    )
  }

  final override fun list(dir: FileSystemPath): List<FileSystemPath> {
    // toList copies the listing into a fresh list before sorting, so the delegate's list is not
    // reordered.
    return delegate.list(dir).asSequence()
        .toList()
        .sorted()
  }

  final override fun openReadOnly(file: FileSystemPath): FileHandle {
    return delegate.openReadOnly(file)
  }

  final override fun source(file: FileSystemPath): Source {
    return delegate.source(file)
  }

  final override fun appendingSink(file: FileSystemPath): Sink {
    return delegate.appendingSink(file)
  }

  final override fun createDirectory(dir: FileSystemPath) {
    delegate.createDirectory(dir)
  }

  final override fun atomicMove(source: FileSystemPath, target: FileSystemPath) {
    delegate.atomicMove(source, target)
  }

  final override fun delete(path: FileSystemPath) {
    delegate.delete(path)
  }

  /**
   * For a subclass named Foo, this gives "Foo(" plus the delegate's toString plus ")".
   */
  override fun toString(): String {
    return "${this::class.simpleName}($delegate)"
  }
}
