/*
 * Resolver for CallbackToFutureAdapter that forwards the shared AtomicReference, the name and the
 * completer to one of three static SurfaceRequest methods chosen by kind. Any kind other than 0 or
 * 1 takes the last method. Whatever that method returns becomes the attachCompleter result, which
 * the adapter uses as the future's debug tag.
 */
package welderex.callback;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 按 kind 把原子引用、名称与 completer 转交给 {@link SurfaceRequest} 的对应方法。
 */
public final class SurfaceRequestResolver implements CallbackToFutureAdapter.Resolver {

    public final int kind;
    public final AtomicReference reference;
    public final String name;

    public SurfaceRequestResolver(AtomicReference reference, String name, int kind) {
        this.kind = kind;
        this.reference = reference;
        this.name = name;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            case 0:
                return SurfaceRequest.a(reference, name, completer);
            case 1:
                return SurfaceRequest.h(reference, name, completer);
            default:
                return SurfaceRequest.b(reference, name, completer);
        }
    }
}
