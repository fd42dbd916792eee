package com.welderex.lua.api;

import android.content.Context;

import com.welderex.lua.listener.OnWelderexLocalFileLoadListener;
import com.welderex.lua.luaprovider.FileDataProvider;
import com.welderex.lua.luaresolver.AndroidLuaState;

public class WelderexLuaApi {

    /**
     * Returns the opened AndroidLuaState as a DaoWelderexLua. Themes and scripts are then read
     * through a FileDataProvider bound to the same context and listener.
     */
    public static DaoWelderexLua createWelderexLua(Context context, OnWelderexLocalFileLoadListener listener) {
        AndroidLuaState luaState = new AndroidLuaState();
        luaState.context = null;
        luaState.luaState = null;
        luaState.outputBuffer = new StringBuilder();
        luaState.dataProvider = null;
        luaState.context = context;
        luaState.openState();
        FileDataProvider dataProvider = new FileDataProvider();
        dataProvider.mContext = context;
        dataProvider.mListener = listener;
        luaState.dataProvider = dataProvider;
        return luaState;
    }
}
