/*
 * Bridges lifecycle events to a static handler chosen by kind: 0 FragmentNavigator, 1 Lifecycle
 * with a MutableStateFlow, 2 NavController, 3 SavedStateRegistry, and any other value
 * AbstractComposeView through ViewCompositionStrategy_androidKt. The stored target is cast to the
 * type its branch expects, so a target that does not match its kind throws ClassCastException on
 * the first event. Each handler receives the owner and event unchanged.
 */
package welderex.callback;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy_androidKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.savedstate.SavedStateRegistry;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * {@link LifecycleEventObserver} 适配：按 kind 把 {@code onStateChanged} 转发到对应目标的静态方法。
 */
public final class LifecycleObserverAdapter implements LifecycleEventObserver {

    public final int kind;
    /**
     * Typed Object so that one class can serve all five targets; its runtime type must match kind.
     */
    public final Object target;

    public LifecycleObserverAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner,
                                     Lifecycle.Event event) {
        switch (kind) {
            case 0: {
                FragmentNavigator.b((FragmentNavigator) target,
                        lifecycleOwner, event);
                break;
            }
            case 1: {
                Lifecycle.a((MutableStateFlow) target,
                        lifecycleOwner, event);
                break;
            }
            case 2: {
                NavController.a((NavController) target,
                        lifecycleOwner, event);
                break;
            }
            case 3: {
                SavedStateRegistry.a((SavedStateRegistry) target,
                        lifecycleOwner, event);
                break;
            }
            default: {
                ViewCompositionStrategy_androidKt.a((AbstractComposeView) target,
                        lifecycleOwner, event);
                break;
            }
        }
    }
}
