/*
 * Adds a non-inclusive popUpTo rule for the given route. A null route leaves the navigation
 * options unchanged.
 */
package welderex.hub

import androidx.navigation.NavOptionsBuilder

/**
 * 导航时弹出到指定路由
 */
class PopUpToOptions(private val popUpRoute: String?):((NavOptionsBuilder) -> Unit) {
    override operator fun invoke(builder: NavOptionsBuilder) {
        popUpRoute?.also {
            builder.popUpTo(it, PopUpToNotInclusive)
        }
    }
}
