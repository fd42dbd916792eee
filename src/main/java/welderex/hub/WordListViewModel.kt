/*
 * Holds view model state for a word list screen: LiveData for list items and for words, an
 * optional word list and the current position. Building it calls Quota.isAuthorized with a fixed
 * id.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import welderex.hub.MembershipChecker.Quota
import com.chad.library.adapter.base.entity.MultiItemEntity

class WordListViewModel : BaseRepository() {
    companion object {
        private val simpleName by lazy { WordListViewModel::class.java.simpleName }
    }

    val itemsLiveData = MutableLiveData<List<MultiItemEntity>>()

    var wordList: ArrayList<String>? = null

    init {
        Quota
            .isAuthorized("2562560", true)
    }

    val wordsLiveData = MutableLiveData<List<String>>()

    /**
     * Index into the word list, starting at zero.
     */
    var currentIndex = 0
}
