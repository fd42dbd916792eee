/*
 * Groups three helpers: a Compose painter lookup wrapped in a replaceable group, an error logger,
 * and a FailableIntConsumer that forwards to FailableIntConsumerSupport and rethrows its failures
 * unchecked.
 */
package welderex.hub;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.welderex.log.api.WelderexLogApi;

import org.apache.commons.lang3.function.FailableIntConsumer;

public final class FailableIntConsumerImpl implements FailableIntConsumer {

    public static Painter rememberPainter(Composer composer, int group, int resId, Composer painterComposer, int changed)
    {
        // The start and end calls must stay paired around the painter lookup, or the composer's
        // group structure is left unbalanced.
        composer.startReplaceableGroup(group);
        Painter painter = PainterResources_androidKt.painterResource(resId, painterComposer, changed);
        composer.endReplaceableGroup();
        return painter;
    }

    public static void logError(String str, int index, WelderexLogApi logApi, String str2)
    {
        // The message is str with index appended, so row and 3 give row3; str2 is passed as the
        // first argument.
        logApi.error(str2, new StringBuilder(str).append(index).toString());
    }

    @Override
    public void accept(final int t) {
        try {
            FailableIntConsumerSupport.accept(t);
        }
        catch (Throwable t2) {
            // sneakyThrow never returns, so this throw only satisfies the compiler; the caught
            // throwable propagates unchanged, checked or not.
            throw sneakyThrow(t2);
        }
    }

    @Override
    public FailableIntConsumer andThen(final FailableIntConsumer failableIntConsumer) {
        return FailableIntConsumerSupport.andThen(this, failableIntConsumer);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
