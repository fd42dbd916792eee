/*
 * Default inspector data for an InspectableValue: an empty property sequence, a null name and a
 * null value. The default* methods forward to the three helpers, and none of them reads the
 * receiver.
 */
package welderex.callback;

import androidx.compose.ui.platform.InspectableValue;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public abstract class InspectableValueDefaults {

    public static Sequence emptyProperties(InspectableValue receiver$0) {
        return SequencesKt.emptySequence();
    }

    public static String nullName(InspectableValue receiver$0) {
        return null;
    }

    public static Object nullValue(InspectableValue receiver$0) {
        return null;
    }

    /**
     * The properties come from SequencesKt.emptySequence on every call.
     */
    public static Sequence defaultInspectableProperties(InspectableValue inspectableValue) {
        return emptyProperties(inspectableValue);
    }

    public static String defaultInspectableName(InspectableValue inspectableValue) {
        // Returns null, so callers must cope with a value that has no inspector name.
        return nullName(inspectableValue);
    }

    public static Object defaultInspectableValue(InspectableValue inspectableValue) {
        return nullValue(inspectableValue);
    }
}
