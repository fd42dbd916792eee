// Stand-in for LuaJava's LuaState (keplerproject, native Lua 5.1 + JNI, not served): the Lua C API stack calls its callers make, run by the served luaj (org.luaj:luaj-jse).
package org.keplerproject.luajava;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;
import org.luaj.vm2.lib.jse.CoerceLuaToJava;
import org.luaj.vm2.lib.jse.JsePlatform;

public class LuaState {
    public static final int LUA_GLOBALSINDEX = -10002;
    public static final int LUA_MULTRET = -1;
    public static final int LUA_ERRRUN = 2;
    public static final int LUA_ERRSYNTAX = 3;

    private Globals globals = new Globals();
    private ArrayList<LuaValue> stack = new ArrayList<>();
    private boolean closed;

    LuaState() {}

    public void openLibs() {
        globals = JsePlatform.debugGlobals(); // with the debug library: callers use debug.traceback
        // luaj follows Lua 5.2, whose package.loaders is named package.searchers
        LuaValue pkg = globals.get("package");
        pkg.set("loaders", pkg.get("searchers"));
    }

    public boolean isClosed() { return closed; }

    public void close() {
        closed = true;
        stack.clear();
    }

    /**
     * Only LUA_GLOBALSINDEX is treated as a pseudo-index; unlike Lua 5.1, the registry and
     * environment indices are counted down from the top, so they read as no value.
     */
    private int absIndex(int idx) {
        return idx > 0 || idx == LUA_GLOBALSINDEX ? idx : stack.size() + idx + 1;
    }

    private LuaValue get(int idx) {
        int i = absIndex(idx);
        if (i == LUA_GLOBALSINDEX) return globals;
        return i >= 1 && i <= stack.size() ? stack.get(i - 1) : LuaValue.NONE;
    }

    private void push(LuaValue v) { stack.add(v); }

    private LuaValue popValue() { return stack.remove(stack.size() - 1); }

    public int getTop() { return stack.size(); }

    public void setTop(int idx) {
        int n = idx >= 0 ? idx : stack.size() + idx + 1;
        while (stack.size() > n) popValue();
        while (stack.size() < n) push(LuaValue.NIL);
    }

    public void pop(int n) { setTop(-n - 1); }

    public void remove(int idx) { stack.remove(absIndex(idx) - 1); }

    public void insert(int idx) { stack.add(absIndex(idx) - 1, popValue()); }

    public void pushString(String s) { push(s == null ? LuaValue.NIL : LuaValue.valueOf(s)); }

    public void pushJavaObject(Object obj) { push(CoerceJavaToLua.coerce(obj)); }

    public void pushJavaFunction(final JavaFunction f) {
        push(new VarArgFunction() {
            @Override public Varargs invoke(Varargs args) {
                // the Java function gets its own stack: itself at 1, its arguments above
                ArrayList<LuaValue> caller = stack;
                stack = new ArrayList<>();
                push(this);
                for (int i = 1; i <= args.narg(); i++) push(args.arg(i));
                try {
                    int n = f.execute();
                    LuaValue[] results = stack.subList(stack.size() - n, stack.size()).toArray(new LuaValue[0]);
                    return LuaValue.varargsOf(results);
                } catch (LuaException e) {
                    throw new LuaError(e.getMessage());
                } finally {
                    stack = caller;
                }
            }
        });
    }

    public void getGlobal(String name) { push(globals.get(name)); }

    public void setGlobal(String name) { globals.set(name, popValue()); }

    public void getField(int idx, String k) { push(get(idx).get(k)); }

    public void setField(int idx, String k) {
        LuaValue t = get(idx);
        t.set(k, popValue());
    }

    public void rawSetI(int idx, int n) {
        LuaValue t = get(idx);
        t.rawset(n, popValue());
    }

    public int objLen(int idx) { return get(idx).rawlen(); }

    public void concat(int n) {
        LuaValue v = n == 0 ? LuaValue.valueOf("") : stack.get(stack.size() - n);
        for (int i = n - 1; i > 0; i--) v = v.concat(stack.get(stack.size() - i));
        setTop(-n - 1);
        push(v);
    }

    /**
     * An empty slot gives luaj's nil type, 0, not LUA_TNONE, -1, as in Lua 5.1.
     */
    public int type(int idx) { return get(idx).type(); }

    public String typeName(int type) {
        return type >= 0 && type < LuaValue.TYPE_NAMES.length ? LuaValue.TYPE_NAMES[type] : "no value";
    }

    public boolean toBoolean(int idx) { return get(idx).toboolean(); }

    public String toString(int idx) {
        LuaValue v = get(idx);
        return v.isstring() ? v.tojstring() : null;
    }

    public Object toJavaObject(int idx) {
        LuaValue v = get(idx);
        return v.isnil() ? null : v.isuserdata() ? v.touserdata() : CoerceLuaToJava.coerce(v, Object.class);
    }

    public LuaObject getLuaObject(String globalName) { return new LuaObject(globals.get(globalName)); }

    public int LloadBuffer(byte[] buff, String name) {
        try {
            push(globals.load(new ByteArrayInputStream(buff), name, "bt", globals));
            return 0;
        } catch (LuaError e) {
            push(LuaValue.valueOf(e.getMessage()));
            return LUA_ERRSYNTAX;
        }
    }

    private Varargs callFunction(int nArgs) {
        LuaValue[] args = new LuaValue[nArgs];
        for (int i = nArgs - 1; i >= 0; i--) args[i] = popValue();
        return popValue().invoke(LuaValue.varargsOf(args));
    }

    private void pushResults(Varargs results, int nResults) {
        int n = nResults == LUA_MULTRET ? results.narg() : nResults;
        for (int i = 1; i <= n; i++) push(results.arg(i));
    }

    /**
     * An error escapes as luaj's unchecked LuaError, where native Lua 5.1 would call its panic
     * function.
     */
    public void call(int nArgs, int nResults) {
        pushResults(callFunction(nArgs), nResults);
    }

    /**
     * Unlike Lua 5.1, the handler runs only after the error has unwound, so debug.traceback cannot
     * show where it was raised, and an error inside the handler is thrown rather than returned as
     * LUA_ERRERR.
     */
    public int pcall(int nArgs, int nResults, int errFunc) {
        LuaValue handler = errFunc == 0 ? null : get(errFunc);
        int base = stack.size() - nArgs - 1;
        try {
            pushResults(callFunction(nArgs), nResults);
            return 0;
        } catch (LuaError e) {
            setTop(base);
            LuaValue message = e.getMessageObject() != null ? e.getMessageObject() : LuaValue.valueOf(String.valueOf(e.getMessage()));
            push(handler == null ? message : handler.call(message));
            return LUA_ERRRUN;
        }
    }
}
