/*
 * Exposes the class's simple name, computed lazily, and one shared TagCompanion instance.
 */
package welderex.hub

class SuggestionTagHolder {
    companion object {

        val tag by lazy { SuggestionTagHolder::class.java.simpleName }

        val instance = TagCompanion()

    }

    class TagCompanion

}
