/*
 * Keeps a character reader and a closed flag, and drops the reader reference once when the object
 * is finalized. Every nested class declares no members.
 */
package cn.telleto.android.digitize.repo.chunk.csvreader;

import java.io.InputStreamReader;

public class CsvReader {

    /** 用户自定义的配置类 */
    public class UserSettings {
    }

    /** handles buffering for stuff read from the stream */
    public class DataBuffer {

    }

    public class ColumnBuffer {

    }

    public class RawRecordBuffer {

    }

    public class HeadersHolder {

    }

    public class StaticSettings {

    }

    /** 字母集 */
    public class Letters {
    }

    /** 复杂转义 */
    public class ComplexEscape {

    }

    /** 字符读取器 */
    public InputStreamReader reader;
    /** 是否关闭 */
    public boolean closed;

    /**
     * 析构函数(只工作一次)
     */
    @Override
    public final void finalize() {
        // The closed check makes any call after the first do nothing.
        if (!closed) {
            reader = null;
            closed = true;
        }
    }

}
