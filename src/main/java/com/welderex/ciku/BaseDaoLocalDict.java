package com.welderex.ciku;

import android.util.Log;

/**
 * 本地库操作类
 */
public class BaseDaoLocalDict {

    static {
        // A failed load is only logged, so the class still initializes. Every native method then
        // throws UnsatisfiedLinkError when called.
        try {
            System.loadLibrary("hdmdblib");
        } catch (Error error) {
            Log.e("localDict", error.toString());
        }

    }

    /**
     * 加载dict
     * @param type    词典类型
     * @param fileName 词典名称
     * @param pageCount PageCount
     * @return  词典句柄
     */
    public native int loadADict(int handle, int type, String fileName, int pageCount);

    /**
     * 释放内存dict
     */
    public native void releaseADict(int handle);


    /**
     * 转换dict
     * @param oldFileName 转换前文件
     * @param newFileName  转换后文件
     */
    public native int convertADict(int handle, String oldFileName, String newFileName, int callBackByCharCount);


    /**
     * 按照uwid查找
     */
    public native byte[] searchByUwid(int handle, int uwid);


    /**
     * 按照uwid查找完整的key以及K-V以及level
     */
    public native byte[] searchByUwidForKey(int handle, int uwid);


    /**
     * 按照key查找
     */
    public native byte[] searchByKey(int handle, String key);


    /**
     * 查询单个markdatabyword 相同key的id信息
     */
    public native byte[] searchForKeys(int handle, int id);


    /**
     * 获取中文所有同拼音的字
     */
    public native String searchForSameKeys(int handle,String key);

    /**
     * 定点响应
     */
    public native byte[] clickCnMatch(int handle,String content,String key);


    /**
     * 单词切分
     */
    public native String querySplit(int handle,String query);
}
