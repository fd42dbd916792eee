/*
 * Semantics block that labels a composable with the given description and gives it the Image role,
 * so accessibility services announce it as an image.
 */
package welderex.hub

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

internal class ContentDescriptionSemantics(private val description: String): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.contentDescription = description
        it.role = Role.Image
    }
}
