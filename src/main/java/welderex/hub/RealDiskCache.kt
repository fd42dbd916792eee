/*
 * Adapts LruDiskStore to the DiskCache interface: each key is hashed before it reaches the store,
 * and store entries come back wrapped as Snapshot and Editor, where slot 0 is the metadata file
 * and slot 1 the data file. A snapshot can become an editor, and a committed editor a new
 * snapshot, each in one step locked on the store.
 */
package welderex.hub

import coil.annotation.ExperimentalCoilApi

import kotlinx.coroutines.CoroutineDispatcher

class RealDiskCache(
    maxSize: Long,
    directory: FileSystemPath,
    fileSystem: SystemFileSystem,
    dispatcher: CoroutineDispatcher,
) : DiskCache {

    override val fileSystem: FileSystem = fileSystem

    private val lruCache = LruDiskStore(fileSystem, directory, dispatcher, maxSize)

    @ExperimentalCoilApi
    override fun get(key: String): Snapshot? {
        // SHA-256 hex encoding gives the store a fixed 64-character name whatever characters the
        // key contains; a missing entry yields null.
        return lruCache.get(ByteString.encodeUtf8(key).digest("SHA-256").hex())?.let { Snapshot(it) }
    }

    @ExperimentalCoilApi
    override fun edit(key: String): Editor? {
        return lruCache.edit(ByteString.encodeUtf8(key).digest("SHA-256").hex())?.let { Editor(it) }
    }

    class Snapshot(private val snapshot: LruDiskStore.Snapshot) : DiskCache.Snapshot {
        override val metadata get() = snapshot.file(0)
        override val data get() = snapshot.file(1)

        override fun edit(): welderex.hub.RealDiskCache.Editor? {
            val store = snapshot.store
            // Closing the snapshot and opening the editor run inside one lock on the store, so
            // other code synchronized on the store cannot run between them.
            val editor = synchronized(store) {
                snapshot.close()
                store.edit(snapshot.entry.key)
            }
            return editor?.let { welderex.hub.RealDiskCache.Editor(it) }
        }

        override fun close() {
            snapshot.close()
        }
    }

    class Editor(private val editor: LruDiskStore.Editor) {
        val metadata get() = editor.newFile(0)
        val data get() = editor.newFile(1)

        fun commitAndGet(): welderex.hub.RealDiskCache.Snapshot? {
            val store = editor.store
            val snapshot = synchronized(store) {
                editor.commit(success = true)
                store.get(editor.entry.key)
            }
            return snapshot?.let { welderex.hub.RealDiskCache.Snapshot(it) }
        }

        fun abort() {
            editor.commit(success = false)
        }
    }
}
