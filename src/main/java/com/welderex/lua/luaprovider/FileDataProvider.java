/*
 * Reads theme text and Lua script bytes through a listener that opens local files by folder and
 * name. Both methods need mContext and mListener set before use. They return null when the context
 * is missing, the name is empty, no stream comes back, or an exception is caught and logged.
 */
package com.welderex.lua.luaprovider;

import android.content.Context;
import android.text.TextUtils;

import com.welderex.log.api.WelderexLogApi;
import com.welderex.lua.listener.OnWelderexLocalFileLoadListener;
import com.welderex.lua.luaresolver.TemplateDataProvider;

import java.io.InputStream;

public class FileDataProvider implements TemplateDataProvider {

    public OnWelderexLocalFileLoadListener mListener;
    public Context mContext;

    @Override
    public final String getTheme(String name) {
        if (mContext == null) {
            return null;
        }
        // A null or empty name returns null without calling the listener.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String result = null;
        try {
            // A null mListener throws here, and the outer catch logs it.
            InputStream inputStream = mListener.onLocalFileLoad(mContext, "themes", name);
            if (inputStream != null) {
                try {
                    // The buffer is sized by available() and filled by one read, then decoded with
                    // the platform default charset.
                    byte[] data = new byte[inputStream.available()];
                    inputStream.read(data);
                    result = new String(data);
                } catch (Exception e) {
                    WelderexLogApi.INSTANCE.exception("AndroidLuaTool", e);
                } finally {
                    // If close throws, the outer catch logs it, but a result already decoded is
                    // still returned.
                    inputStream.close();
                }
            }
        } catch (Exception e) {
            WelderexLogApi.INSTANCE.exception("AndroidLuaTool", e);
        }
        return result;
    }

    /**
     * 加载lua脚本
     *
     * @param name 脚本名称
     * @return 文件内容
     */
    @Override
    public final byte[] loadScript(String name) {
        if (mContext == null) {
            return null;
        }
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // For example, "main" becomes "main.lua", while "main.lua" stays unchanged.
        if (!name.endsWith(".lua")) {
            name += ".lua";
        }
        byte[] data = null;
        try {
            InputStream is = mListener.onLocalFileLoad(mContext, "themes/lua", name);
            if (is != null) {
                try {
                    data = new byte[is.available()];
                    is.read(data);
                } catch (Exception e) {
                    WelderexLogApi.INSTANCE.exception("AndroidLuaTool", e);
                } finally {
                    is.close();
                }
            }
        } catch (Exception e) {
            WelderexLogApi.INSTANCE.exception("AndroidLuaTool", e);
        }
        return data;
    }
}
