/*
 * Renders AiReadingUI with a new AiReadingViewModel built each time Content runs.
 */
package welderex.hub

import androidx.compose.runtime.Composable

object SampleCardLambda {
    @Composable
    fun Content() {
        AiReadingUI(
            viewModel = AiReadingViewModel(),
            onBackPress = UnitFunction,
            showContinueButton = UnitProvider,
            hideContinueButton = UnitProvider2,
        )
    }
}
