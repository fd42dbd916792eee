/*
 * Holds a lesson introduction view model whose ".purchases" dictionary is looked up once, on first
 * use, and is typed nullable.
 */
package cn.telleto.android.digitize.module.lesson.vm

import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict

open class LessonIntroductionViewModel:BaseViewModel() {

    //本地字典
    val lessonDetailDaoDict: DaoAppLocalDict? by lazy { ResourceBuilder.findDict(".purchases") }

    companion object {
        val TAG by lazy { "LessonIntroductionViewModel"}
    }
}
