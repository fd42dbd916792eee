/*
 * Ignores both arguments, reloads unit info for the fragment's current book and posts that book id
 * to the shared liveDataA.
 */
package cn.telleto.android.digitize.module.lesson.ui

class PlanConfirmCallback(private val fragment: StudyReviewFragment) : Function2<String, Boolean, Unit> {
    override fun invoke(planBookId: String, planNull: Boolean) {
        fragment.getIndexViewModel().loadUnitInfo(fragment.getBookId())
        fragment.sharedViewModel?.liveDataA?.postValue(fragment.getBookId())
    }
}
