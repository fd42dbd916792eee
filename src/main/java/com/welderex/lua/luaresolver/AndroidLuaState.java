package com.welderex.lua.luaresolver;

import android.content.Context;

import com.welderex.log.api.WelderexLogApi;
import com.welderex.lua.api.DaoWelderexLua;
import com.welderex.lua.luaprovider.FileDataProvider;
import com.welderex.lua.pojo.HtmlLuaObject;

import java.util.ArrayList;

import org.keplerproject.luajava.JavaFunction;
import org.keplerproject.luajava.LuaException;
import org.keplerproject.luajava.LuaState;
import org.keplerproject.luajava.LuaStateFactory;

/**
 * Owns one Lua state and the text that println collects. context, outputBuffer and dataProvider
 * are public fields with no setter here and must be assigned before scripts run.
 */
public class AndroidLuaState implements DaoWelderexLua {

    public Context context;
    public LuaState luaState;
    public StringBuilder outputBuffer;
    public String loadedScriptName;
    public FileDataProvider dataProvider;

    /**
     * Convert from lua error code to error message
     *
     */
    public final synchronized String errorMessage(int errorCode) {
        // Lua status codes 1 to 4 map to text. 0 and any other value fall through with the number
        // appended, e.g. "Unknown error 7".
        switch (errorCode) {
            case 2:
                return "Runtime error";
            case 3:
                return "Syntax error";
            case 4:
                return "Out of memory";
            case 1:
                return "Yield error";
        }
        return "Unknown error " + errorCode;
    }

    /**
     * Creates a new Lua state, registers the Java callbacks and extends the module search path
     *
     */
    public final synchronized void openState() {
        luaState = LuaStateFactory.newLuaState();
        luaState.openLibs();

        try {
            // expose this object to Lua, then register the Java callbacks
            luaState.pushJavaObject(this);

            JavaFunction javaPrint = new AndroidLuaState$1(this, luaState);
            javaPrint.register("println");

            JavaFunction loadHtml = new AndroidLuaState$2(this, luaState);
            loadHtml.register("nativeLoadFile");

            JavaFunction loadResource = new AndroidLuaState$3(this, luaState);
            loadResource.register("nativeLoadResource");

            // adds our custom resolver function to package.loaders
            JavaFunction resolverFn = new AndroidLuaState$4(this, luaState);

            // get global "package" onto stack
            luaState.getGlobal("package");
            // get the field "loaders"
            luaState.getField(-1, "loaders");

            // count number of entries in loaders sub-table
            int n = luaState.objLen(-1);
            // push resolver onto end of loaders table
            luaState.pushJavaFunction(resolverFn);
            // Appending at n + 1 keeps the built-in loaders first, so require tries this resolver
            // last. With four loaders it lands at index 5.
            luaState.rawSetI(-2, n + 1);
            // pop "loaders" off the stack
            luaState.pop(1);

            // get the field "path"
            luaState.getField(-1, "path");
            // context must be set first. A null context throws here, the catch logs it, and
            // package.path stays unextended while the callbacks remain registered.
            String fileDir = String.valueOf(context.getFilesDir());
            String newPath = fileDir + "/?.lua";
            // concat joins the old path below with this suffix, e.g. files dir /f turns path P
            // into "P;/f/?.lua".
            luaState.pushString(";"+newPath);
            luaState.concat(2);
            luaState.setField(-2, "path");
            // Pops package. The object pushed at the start stays at index 1 until loadLuaBuffer
            // clears the stack.
            luaState.pop(1);
        } catch (Exception e) {
            WelderexLogApi.INSTANCE.exception(
                    "AndroidLuaState",
                    e
            );
        }
    }

    /**
     * Loads and runs the given buffer with the provided LuaState
     *
     * @param filename The chunk name used for the buffer
     * @return the collected output if the script ran without errors, null otherwise.
     */
    public final synchronized String loadLuaBuffer(
            String filename,
            byte[] buffer
    ) throws LuaException {
        if (luaState == null) {
            resetState();
        }

        WelderexLogApi.INSTANCE.info(
                "AndroidLuaState",
                "loadLuaData filename: " + filename
        );
        // Empties the stack so the relative indexes below start clean.
        luaState.setTop(0);
        // Any load may change the globals, so executeLuaFunction reloads its file afterwards.
        loadedScriptName = null;

        int ok = luaState.LloadBuffer(buffer, filename);

        if (ok == 0) {
            // Reorders the stack from [chunk] to [traceback, chunk] so pcall uses debug.traceback
            // at -2 as its message handler.
            luaState.getGlobal("debug");
            luaState.getField(-1, "traceback");
            luaState.remove(-2);
            luaState.insert(-2);
            ok = luaState.pcall(0, 0, -2);

            if (ok == 0) {
                // outputBuffer must be non-null. It holds every println since the last successful
                // run and is emptied once returned.
                String output = outputBuffer.toString();
                outputBuffer.setLength(0);
                return output;
            }
        } else {
            // read the error message before the state is replaced
            String message = luaState.toString(-1);
            resetState();

            // Only compile errors rebuild the state, so globals from earlier scripts are gone
            // after this throw.
            throw new LuaException(
                    errorMessage(ok) + ": " + message
            );
        }

        // On a runtime error the state is kept, the handler's message is logged and popped, and
        // outputBuffer is not emptied.
        WelderexLogApi.INSTANCE.exception(
                "AndroidLuaState",
                new LuaException(errorMessage(ok) + ": " + luaState.toString(-1))
        );
        luaState.pop(1);
        return null;
    }

    public final synchronized String loadLuaFile(String filename) throws LuaException {
        if (dataProvider != null) {
            WelderexLogApi.INSTANCE.info(
                    "AndroidLuaState",
                    "loadLuaFile filename: " + filename
            );

            byte[] buf = dataProvider.loadScript(filename);
            // An empty file is rejected like a missing one.
            if (buf == null || buf.length == 0) {
                throw new LuaException(
                        "文件" + filename + "不存在!"
                );
            }

            return loadLuaBuffer(filename, buf);
        }
        throw new LuaException(
                "数据源不存在!"
        );
    }

    /**
     * Discards all Lua globals by closing the current state and opening a new one.
     */
    public final void resetState() {
        if (luaState != null && !luaState.isClosed()) {
            luaState.close();
            luaState = null;
        }

        openState();
    }

    /**
     * Loads and runs the given file with AndroidLuaState
     *
     * @param filename The filename to load from the data provider
     * @return the collected output if the script ran without errors, null otherwise.
     */
    @Override
    public final synchronized String executeLua(String filename) {
        // A thrown LuaException is logged and null is returned, just as for a runtime error.
        String res = null;
        try {
            res = loadLuaFile(filename);
        } catch (LuaException e) {
            WelderexLogApi.INSTANCE.exception(
                    "AndroidLuaState",
                    e
            );
        }

        return res;
    }

    @Override
    public final synchronized String executeLuaFunction(final String filename, String methodName, HtmlLuaObject obj) {
        String res = null;
        try {
            // loadedScriptName names the file whose last run in this state completed; any other
            // load clears it, so the file is loaded again unless it is still the current one.
            if (loadedScriptName == null || !loadedScriptName.equals(filename)) {
                if (loadLuaFile(filename) != null) {
                    loadedScriptName = filename;
                }
            }

            if (luaState == null) {
                resetState();
            }

            // get the function from global
            luaState.getGlobal(methodName);

            // push obj to stack
            luaState.pushJavaObject(obj);

            // call that function, 1 argument one result
            int ok = luaState.pcall(1, 1, 0);
            if (ok != 0) {
                String message = luaState.toString(-1);
                luaState.pop(1);
                throw new LuaException(errorMessage(ok) + ": " + message);
            }

            // set the result as the global variable "result"
            luaState.setField(LuaState.LUA_GLOBALSINDEX, "result");

            // luaState.getLuaObject("result") will return the a LuaObject result
            // and then we get the Java return value
            res = luaState.getLuaObject("result").toString();
        } catch (LuaException e) {
            WelderexLogApi.INSTANCE.exception(
                    "AndroidLuaState",
                    e
            );
        }

        return res;
    }

    @Override
    public final synchronized String executeLuaFunction(String filename, String methodName, ArrayList para) {
        String res = null;
        try {
            // This overload reruns the file's top-level code on every call. para must not be null,
            // and its items are pushed in list order.
            loadLuaFile(filename);

            if (luaState == null) {
                resetState();
            }

            // get the function from global
            luaState.getGlobal(methodName);

            // push each argument to stack
            for (Object o : para) {
                luaState.pushJavaObject(o);
            }

            // call that function with all arguments, one result
            int ok = luaState.pcall(para.size(), 1, 0);
            if (ok != 0) {
                String message = luaState.toString(-1);
                luaState.pop(1);
                throw new LuaException(errorMessage(ok) + ": " + message);
            }

            // set the result as the global variable "result"
            luaState.setField(LuaState.LUA_GLOBALSINDEX, "result");

            // luaState.getLuaObject("result") will return the a LuaObject result
            // and then we get the Java return value
            res = luaState.getLuaObject("result").toString();
        } catch (LuaException e) {
            WelderexLogApi.INSTANCE.exception(
                    "AndroidLuaState",
                    e
            );
        }

        return res;
    }
}
