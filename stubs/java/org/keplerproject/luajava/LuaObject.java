// Stand-in for LuaJava's LuaObject (keplerproject, not served): a Lua value read from the stand-in LuaState.
package org.keplerproject.luajava;

import org.luaj.vm2.LuaValue;

public class LuaObject {
    private final LuaValue value;

    LuaObject(LuaValue value) {
        this.value = value;
    }

    @Override public String toString() {
        if (value.isnil()) return "nil";
        if (value.isboolean()) return String.valueOf(value.toboolean());
        if (value.isnumber()) return String.valueOf(value.todouble());
        if (value.isstring()) return value.tojstring();
        if (value.isfunction()) return "Lua Function";
        if (value.isuserdata()) return String.valueOf(value.touserdata());
        if (value.istable()) return "Lua Table";
        return value.typename();
    }
}
