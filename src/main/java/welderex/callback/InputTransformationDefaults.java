/*
 * Returns null KeyboardOptions for every InputTransformation, so callers must handle a null
 * result.
 */
package welderex.callback;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text2.input.InputTransformation;

public abstract class InputTransformationDefaults {
    public static KeyboardOptions defaultKeyboardOptions(InputTransformation inputTransformation) {
        return null;
    }
}
