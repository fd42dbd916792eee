/*
 * Answers with a fixed false; the LayoutInfo argument, even null, is never read.
 */
package welderex.callback;

import androidx.compose.ui.layout.LayoutInfo;

/**
 * {@link LayoutInfo} 的默认实现，恒返回 false。
 */
public abstract class LayoutInfoHelper {

    public static boolean isPlaceholder(LayoutInfo layoutInfo) {
        return false;
    }
}
