package cn.telleto.android.digitize.module.reader.ui

import androidx.compose.runtime.Composable

/**
 * Bookshelf screen content, built from the activity's view model state.
 */
class ReadBookshelfObserverLambda(
    private val activity: ReadBookshelfActivity,
) {

    /**
     * Each composition reads the view model's current totals and labels and passes them to the
     * activity's header.
     */
    @Composable
    operator fun invoke() {
        with(activity.viewModel) {
            activity.ShowReadCommonInfos(
                totalStarCount,
                passedPlanCount,
                totalWordCount,
                totalCheckInDays,
                totalDurationValue,
                totalDurationUnit,
                continuousCheckInDays,
            )
        }
    }
}
