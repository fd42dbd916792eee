// Stand-in for LuaJava's JavaFunction (keplerproject, not served): a Java function that Lua code calls through the stand-in LuaState.
package org.keplerproject.luajava;

public abstract class JavaFunction {
    protected LuaState L;

    public JavaFunction(LuaState L) {
        this.L = L;
    }

    /** Runs with the function at stack index 1 and the arguments above it; returns the number of results left on top. */
    public abstract int execute() throws LuaException;

    public void register(String name) throws LuaException {
        L.pushJavaFunction(this);
        L.setGlobal(name);
    }
}
