/*
 * Declares an empty public class with no fields or methods.
 */
package com.welderex.lua.luaprovider;

public class AndroidLuaTool {
}
