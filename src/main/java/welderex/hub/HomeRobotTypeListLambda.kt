/*
 * Renders a fixed menu of robot types through the fragment's ListRobotChatPages as a Compose
 * content function taking a Composer and change flags. The body is skipped when the flags and
 * composer allow it. Otherwise it is wrapped in trace events while tracing is active, and nine
 * RobotTypeInfo entries are passed, each pairing an integer id with a string resolved from the
 * fragment.
 */
package welderex.hub

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV6
import cn.telleto.android.digitize.pojo.RobotTypeInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class HomeRobotTypeListLambda(private val homeFragment: HomeMainFragmentV6) : Function2<Composer, Int, kotlin.Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The flags are masked with 0xb before the comparison. For example, changed = 2 gives 2,
        // which allows a skip, while changed = 3 gives 3 and always renders.
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1350029885,
                changed,
                -1,
                "cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV6.showWordHistory.<anonymous>.<anonymous> (HomeMainFragmentV6.kt:271)"
            )
        }

        // The list and its strings are rebuilt on every call that is not skipped. The entries go
        // in the order written, not in id order (3, 5, 10, …).
        homeFragment.ListRobotChatPages(
            listOf(
                RobotTypeInfo(3, homeFragment.getString(R.string.robot_type_cz)),
                RobotTypeInfo(5, homeFragment.getString(R.string.robot_type_zaoju)),
                RobotTypeInfo(10, homeFragment.getString(R.string.match)),
                RobotTypeInfo(6, homeFragment.getString(R.string.robot_type_synon)),
                RobotTypeInfo(9, homeFragment.getString(R.string.robot_type_bianxi)),
                RobotTypeInfo(8, homeFragment.getString(R.string.robot_type_solit_commit)),
                RobotTypeInfo(7, homeFragment.getString(R.string.robot_type_format)),
                RobotTypeInfo(2, homeFragment.getString(R.string.robot_type_bs)),
                RobotTypeInfo(11, homeFragment.getString(R.string.robot_type_shufa)),
            ),
            composer,
            72
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
