/*
 * Implements the nativeLoadResource callback, which matches nativeLoadFile except that the text
 * goes into the global _resource_data. The name comes from the top of the Lua stack and is looked
 * up through the same getTheme call. A failure is logged, and a message with the stack trace is
 * pushed instead.
 */
package com.welderex.lua.luaresolver;

import com.welderex.log.api.WelderexLogApi;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.keplerproject.luajava.JavaFunction;
import org.keplerproject.luajava.LuaState;

class AndroidLuaState$3 extends JavaFunction {
    public final AndroidLuaState owner;

    public AndroidLuaState$3(AndroidLuaState owner, LuaState luaState) {
        super(luaState);
        this.owner = owner;
    }

    @Override
    public final int execute() {
        String resourceName = owner.luaState.toString(-1);

        try {
            String resourceData = owner.dataProvider.getTheme(
                    resourceName
            );
            owner.luaState.pushString(resourceData);
            // Assigning the global pops the pushed text off the stack again.
            owner.luaState.setGlobal("_resource_data");

            return 1;
        }
        catch (Exception e) {
            WelderexLogApi.INSTANCE.exception(
                    "AndroidLuaState",
                    e
            );

            // return a readable error message to the Lua caller
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(bos));
            owner.luaState.pushString("Cannot load module " + resourceName + ":\n" + bos.toString());
            return 1;
        }
    }
}
