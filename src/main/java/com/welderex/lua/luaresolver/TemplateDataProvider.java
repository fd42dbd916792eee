package com.welderex.lua.luaresolver;

/**
 * Gives the Lua engine its theme texts and script bytes.
 */
public interface TemplateDataProvider {
    String getTheme(String name);

    byte[] loadScript(String name);
}
