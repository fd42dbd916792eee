/*
 * Parses the book's .fulu JSON into studyBook, then parses each entry of its list the same way. It
 * posts the resulting entities to studyBooks as one list.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.StudyBookEntity

class StudyBookLoader(
    private val loader: StudyBookViewModel,
    private val bookId: String,
) {
    fun load() {
        val fluString = loader.getDictString(bookId, ".fulu")
        loader.studyBook = loader.gson.fromJson(fluString, StudyBookEntity::class.java)
        val sbList = mutableListOf<StudyBookEntity>()

        // A null book or list still posts an empty list.
        loader.studyBook?.list?.forEach {
            val bookEntity: StudyBookEntity = loader.gson.fromJson(
                loader.getDictString(it, ".fulu"),
                StudyBookEntity::class.java
            )
            sbList.add(bookEntity)
        }

        // postValue allows this to run off the main thread.
        loader.studyBooks.postValue(sbList)
    }
}
