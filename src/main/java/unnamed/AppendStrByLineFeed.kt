package unnamed

/**
 * This text and str joined by a line feed, e.g. "a" and "b" give "a\nb".
 */
fun String.appendStrByLineFeed(str: String?): String = this + "\n" + (str ?: "")
