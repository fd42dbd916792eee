package cn.telleto.android.digitize.widgets.dialog

import androidx.fragment.app.FragmentManager
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi

/**
 * The user's study books (my course books), shown in the common selection list. The picked book
 * is reported as a StudyCategoryChildBean; null when nothing matches.
 */
class DialogMainStudyBookList {
    private var itemSelectListener: ((StudyCategoryChildBean?) -> Unit)? = null

    fun setItemSelectListener(listener: (StudyCategoryChildBean?) -> Unit) {
        itemSelectListener = listener
    }

    fun show(manager: FragmentManager, tag: String?) {
        val books = DBStudyBookApi.getStudyBookTypes().mapNotNull { DBStudyBookApi.getStudyBook(it) }
        val dialog = DialogCommonSelectionList.newInstance(null, null, ArrayList(books.map { it.title ?: "" }))
        dialog.setItemSelectListener { index ->
            itemSelectListener?.invoke(books.getOrNull(index)?.let { book ->
                StudyCategoryChildBean().apply { bookInfo = book }
            })
        }
        dialog.show(manager, tag)
    }

    companion object {
        fun newInstance(): DialogMainStudyBookList = DialogMainStudyBookList()
    }
}
