/*
 * Gives OptionsModule implementations a default applyOptions that does nothing, so subclasses
 * override it only when they need options applied.
 */
package welderex.hub;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class GlideConfigModule implements OptionsModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull com.bumptech.glide.a glide,
            @NonNull ModuleRegistry registry) {
    }
}
