/*
 * Builds the home screen's book category sections and publishes them through the view model. For
 * one specific uid, it first appends one section per book structure. It then always builds a
 * collections section from the user's collection list and inserts it near the front of
 * availableColumns. Both paths wrap each qualifying book in a StudyCategoryChildBean with its
 * added flag set, and the finished list is posted once at the end.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.StudyBookRepository
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppEnvApi

class HomeBookCategoryLoader(private val uid: String, private val viewModel: HomeModelViewModel) {
    fun load() {
        // Only this exact uid gets the book-structure sections; every other uid gets only the
        // collections section.
        if (uid == "10035") {
            val bookStructureEntities = StudyBookRepository.getBookStructures()
            bookStructureEntities.forEach { e ->
                val s = StudyCategorySectionBean.createByBookStructure(e)
                // Child ids with no stored book are dropped, then books with 50 words or fewer, so
                // a book with 51 words is kept. The whole chain is null only when e.list is null.
                val bookChildLists: MutableList<StudyCategoryChildBean>? = e.list?.mapNotNull { childId ->
                    val studyBook = StudyBookRepository.getStudyBook(childId)
                    studyBook
                }?.mapNotNull { e -> if (e.wordCount > 50) e else null }?.map { e ->
                    e.bookId?.let {
                        // 它们的状态是否已经被添加到学习列表中.
                        val reviewPlan = DBReviewApi.getReviewPlan(it)
                        // added is true when a review plan exists for the book id; when bookId is
                        // null, the flag is left as it was.
                        e.added = reviewPlan != null
                    }
                    // 包装数据结构
                    val bcb = StudyCategoryChildBean()
                    bcb.bookInfo = e
                    bcb
                }?.toMutableList()
                // A structure whose list is empty still yields a section with no children; only a
                // null list skips it.
                bookChildLists?.let {
                    s.childNode = it.toMutableList()
                    // Sections are appended in book-structure order, each built through
                    // createCategoryWithMore(6); nothing is added if availableColumns is null.
                    viewModel.availableColumns?.add(s.createCategoryWithMore(6))
                }
            }
        }

        // 收藏夹列表.
        CollectionRepository.getCollectionList(1, uid)
            .mapNotNull {
                // Collection ids are mapped into the study-book id space by an offset, e.g. fid 5
                // gives bookId "60005".
                val bookId = (it.fid + 60000).toString()
                val cateWordIds = CollectionRepository.getCategoryWordUids(it.fid)
                val filterWords = WordBookRepository.filterWords(
                    WelderexAppEnvApi.getGtypeId().toString(), cateWordIds
                )
                val studyBook = StudyBookRepository.getStudyBook(bookId)
                // The stored count is replaced by the number of category words that survive
                // filterWords, so the next filter drops any collection with none left.
                studyBook?.wordCount = filterWords.size
                studyBook
            }.filter { it.wordCount > 0 }.map { e ->
                e.bookId?.let {
                    // 它们的状态是否已经被添加到学习列表中.
                    e.added = viewModel.studyItems?.contains(it) ?: false
                }
                // 包装数据结构
                val bcb = StudyCategoryChildBean()
                bcb.bookInfo = e
                bcb
            }.toMutableList().also {
                // Unlike the book-structure path, added here comes from membership in
                // viewModel.studyItems. Both branches insert the section the same way, so it is
                // added even when no collection book qualified.
                if (it.isNotEmpty()) {
                    val v = StudyCategorySectionBean(
                        BaseApplication.getInstance().getString(R.string.collect_menu_name_scb),
                        it.toMutableList()
                    )
                    // The insertion index is min(size, 1): with an empty list the section goes to
                    // index 0, otherwise to index 1, right after the first column.
                    viewModel.availableColumns?.let { columns ->
                        columns.add(
                            Math.min(
                                columns.size, 1
                            ), v.createCategoryWithMore(6)
                        )
                    }
                } else {
                    val v = StudyCategorySectionBean(
                        BaseApplication.getInstance().getString(R.string.collect_menu_name_scb),
                        it.toMutableList()
                    )
                    viewModel.availableColumns?.let { columns ->
                        columns.add(
                            Math.min(
                                columns.size, 1
                            ), v.createCategoryWithMore(6)
                        )
                    }
                }
            }

        // Posts the whole list once, after all sections are added; postValue lets this run off the
        // main thread.
        viewModel.availableColumnStateData.postValue(viewModel.availableColumns)
    }
}
