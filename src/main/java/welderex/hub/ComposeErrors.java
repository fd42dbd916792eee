/*
 * Two static helpers: one reports a Compose runtime error with the message and returns a new vw1,
 * and the other passes three values with their names to ku1.g in order.
 */
package welderex.hub;

import androidx.compose.runtime.ComposerKt;

public final class ComposeErrors {
    public static vw1 createComposeError(String message) {
        ComposerKt.composeRuntimeError(message.toString());
        return new vw1();
    }

    public static void checkParametersNotNull(CharSequence p1, String n1, CharSequence p2, String n2, CharSequence p3, String n3) {
        ku1.g(p1, n1);
        ku1.g(p2, n2);
        ku1.g(p3, n3);
    }
}
