/*
 * Implements the Lua println callback that AndroidLuaState registers: it turns each argument into
 * text and appends it, followed by a tab, to the owner's outputBuffer. loadLuaBuffer returns that
 * buffer and empties it after a successful run, and each value is also logged.
 */
package com.welderex.lua.luaresolver;

import com.welderex.log.api.WelderexLogApi;

import org.keplerproject.luajava.JavaFunction;
import org.keplerproject.luajava.LuaException;
import org.keplerproject.luajava.LuaState;

class AndroidLuaState$1 extends JavaFunction {
    public final AndroidLuaState owner;

    public AndroidLuaState$1(AndroidLuaState owner, LuaState luaState) {
        super(luaState);
        this.owner = owner;
    }

    @Override
    public final int execute()
    throws LuaException {
        // Starts at index 2 because LuaJava keeps the function object itself at index 1, so the
        // arguments begin at 2.
        for (int i = 2; i <= owner.luaState.getTop(); i++) {
            int type = owner.luaState.type(i);
            String stype = owner.luaState.typeName(type);
            String val = null;
            if (stype.equals("userdata")) {
                Object obj = owner.luaState.toJavaObject(i);
                if (obj != null) val = obj.toString();
            } else if (stype.equals("boolean")) {
                val = owner.luaState.toBoolean(i) ? "true" : "false";
            } else {
                val = owner.luaState.toString(i);
            }
            // Values with no text form, such as nil or a table, are printed as their type name.
            if (val == null) val = stype;
            owner.outputBuffer.append(val);
            owner.outputBuffer.append("\t");
            WelderexLogApi.INSTANCE.error("AndroidLuaState", val);
        }
        // Returns 0 because nothing is pushed back to the Lua caller.
        return 0;
    }
}
