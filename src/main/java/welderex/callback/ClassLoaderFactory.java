/*
 * Creates a DelegateLastClassLoader that searches the given dex path before asking the parent
 * loader; noOp does nothing.
 */
package welderex.callback;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaderFactory {

    public static void noOp() {
    }

    public static DelegateLastClassLoader createDelegateLastLoader(String dexPath, ClassLoader parentLoader) {
        return new DelegateLastClassLoader(dexPath, parentLoader);
    }
}
