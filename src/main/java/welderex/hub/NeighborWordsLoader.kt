/*
 * Builds a window of up to five words around the given word, two before and two after, by
 * following prev and next links through the view model, marks the centre word selected and posts
 * the list.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.DictWord

fun loadNeighborWords(word: DictWord, viewModel: DictDetailViewModel) {
    val wordList = arrayListOf<DictWord>()
    val prevWord = word.prev?.let { viewModel.findWord(it) }
    val prevPrevWord = prevWord?.prev?.let { viewModel.findWord(it) }

    val nextWord = word.next?.let { viewModel.findWord(it) }
    val nextNextWord = nextWord?.next?.let { viewModel.findWord(it) }

    // A missing neighbour ends its side, so the list holds between one and five words in order.
    prevPrevWord?.let { wordList.add(it) }
    prevWord?.let { wordList.add(it) }
    word.select = true
    wordList.add(word)
    nextWord?.let { wordList.add(it) }
    nextNextWord?.let { wordList.add(it) }
    viewModel.wordList.postValue(wordList)
}
