// Stand-in for LuaJava's LuaStateFactory (keplerproject, not served): makes a LuaState run by the served luaj.
package org.keplerproject.luajava;

public final class LuaStateFactory {
    private LuaStateFactory() {}

    public static LuaState newLuaState() {
        return new LuaState();
    }
}
