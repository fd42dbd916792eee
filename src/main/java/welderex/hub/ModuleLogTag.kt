/*
 * Lazily creates a storage handle for ".purchases" and a class-name tag.
 */
package welderex.hub

class ModuleLogTag : DictHubViewModel() {

    val purchasesPath by lazy {
        StorageFactory.create(".purchases")
    }

    companion object {

        val classTag by lazy {
            ModuleLogTag::class.java.simpleName
        }
    }

}
