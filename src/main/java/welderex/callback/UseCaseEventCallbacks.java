/*
 * Static accessors that read the use-case event callback option from a UseCaseEventConfig, either
 * with no fallback or with the given callback as the value for an unset option.
 */
package welderex.callback;

import androidx.camera.core.UseCase;
import androidx.camera.core.internal.UseCaseEventConfig;

public abstract class UseCaseEventCallbacks {
    public static UseCase.EventCallback getEventCallback(UseCaseEventConfig useCaseEventConfig) {
        return useCaseEventConfig.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK);
    }

    public static UseCase.EventCallback getEventCallbackOrDefault(UseCaseEventConfig useCaseEventConfig, UseCase.EventCallback eventCallback) {
        return useCaseEventConfig.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK, eventCallback);
    }
}
