package cn.telleto.android.digitize.utils.splitword

/**
 * A word found by [WordSplit]: its text and its range [start, end) in the split text.
 */
class WordSplitResult {
    var word: String? = null
    var start: Int = 0
    var end: Int = 0
}
