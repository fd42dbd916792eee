/*
 * Extends DictHubViewModel with an observable study book list, created empty in init, plus a
 * nullable study book that starts as null.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.StudyBookEntity

/**
 * 学习本相关 ViewModel，封装了学习本列表 LiveData。
 * 关键字段：
 * - [studyBooks]：学习本列表。
 */
public class StudyBookViewModel : DictHubViewModel() {
  public val studyBooks: MutableLiveData<List<StudyBookEntity>>
  public var studyBook: StudyBookEntity? = null

  init {
    this.studyBooks = MutableLiveData<List<StudyBookEntity>>()
    StringObservableField()
  }
}
