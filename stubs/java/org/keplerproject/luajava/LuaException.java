// Stand-in for LuaJava's LuaException (keplerproject, not served).
package org.keplerproject.luajava;

public class LuaException extends Exception {
    public LuaException(String message) {
        super(message);
    }
}
