/*
 * Declares a manager class that has no fields or methods.
 */
package com.welderex.lua.manager;

public class WelderexLuaManager {
}
