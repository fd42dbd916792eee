/*
 * Each branch hands its owner to a static helper of that owner's class and returns the Bundle it
 * builds, which the SavedStateRegistry stores under the provider's key when state is saved.
 */
package welderex.callback;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.ui.platform.DisposableSaveableStateRegistry_androidKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

/**
 * Saves state for one of several owners; the owner is carried as a field
 * and dispatched in saveState() according to mode.
 */
public final class StateSaver implements SavedStateRegistry.SavedStateProvider {
    /**
     * Fixed at construction, so a saver always dispatches the same way.
     */
    public final int mode;
    public final Object owner;

    public StateSaver(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Bundle saveState() {
        // Mode 0 needs a ComponentActivity, 1 a SaveableStateRegistry, 2 a FragmentActivity, 3 a
        // FragmentManager and every other mode a SavedStateHandle; an owner of another class
        // throws ClassCastException when state is saved, not when the saver is created.
        switch (mode) {
            case 0: {
                return ComponentActivity.e((ComponentActivity) owner);
            }
            case 1: {
                return DisposableSaveableStateRegistry_androidKt.a((SaveableStateRegistry) owner);
            }
            case 2: {
                return FragmentActivity.j((FragmentActivity) owner);
            }
            case 3: {
                return FragmentManager.b((FragmentManager) owner);
            }
            default: {
                return SavedStateHandle.a((SavedStateHandle) owner);
            }
        }
    }
}
