package com.welderex.lua.luaresolver;

/**
 * Has no members, so implementing it requires no methods.
 */
public interface TemplateDataProvider {
}
