package welderex.hub

/**
 * Mutable text holder with line bounds; both bounds start at zero.
 */
class TextStyle2 {
    var text: String? = null
    var minLines = 0
    var maxLines = 0
}
