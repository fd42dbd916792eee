/*
 * Acts as the module searcher that openState appends to package.loaders, so require can fall back
 * to the owner's dataProvider. The script bytes are compiled under the module name, and the result
 * is returned to require.
 */
package com.welderex.lua.luaresolver;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.keplerproject.luajava.JavaFunction;
import org.keplerproject.luajava.LuaState;

class AndroidLuaState$4 extends JavaFunction {
    public final AndroidLuaState owner;

    public AndroidLuaState$4(AndroidLuaState owner, LuaState luaState) {
        super(luaState);
        this.owner = owner;
    }

    @Override
    public final int execute() {
        String filename = owner.luaState.toString(-1);

        try {
            byte[] data = owner.dataProvider.loadScript(filename);
            // On a syntax error LloadBuffer pushes the error text instead of a function, and that
            // text is returned the same way.
            owner.luaState.LloadBuffer(data, filename);
            return 1;
        }
        catch (Exception e) {
            // ignoring the exception leaves the loader without a return value
            // provide a meaningful return value for the loader.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(bos));
            // require adds a string returned by a loader to its not-found message.
            owner.luaState.pushString("Cannot load module " + filename + ":\n" + bos.toString());
            return 1;
        }
    }
}
