/*
 * Selects the item with the given id, loads its detail, then navigates to "detail" if a controller
 * is present.
 */
package welderex.hub

import androidx.navigation.NavHostController

class DetailNavigateAction(
    private val viewModel: AiTranslationRepository,
    private val navController: NavHostController?
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        viewModel.selectItem(p1)
        viewModel.loadDetail(p1)
        navController?.navigate("detail") {}
    }
}
