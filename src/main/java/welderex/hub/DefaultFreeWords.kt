package welderex.hub

object DefaultFreeWords {
    // The built-in free-word ids are not in the sources; the free words come from the lexicon's suggestion lists and json/freeword.json.
    val UWIDS: List<Int> = emptyList()
}
