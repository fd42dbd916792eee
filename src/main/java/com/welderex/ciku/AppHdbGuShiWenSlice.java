/*
 * Holds one classical poetry or prose excerpt: its uwid, title and author, and the text split into
 * the part before, the highlighted part and the part after, plus raw bytes. It is a plain value
 * holder whose public fields are set either directly or all at once by the full constructor.
 */
package com.welderex.ciku;

import welderex.callback.MixedHelpers;

/**
 * 古诗文实体
 */
public class AppHdbGuShiWenSlice {
    public int uwid;
    public int highlightStart;
    public int highlightEnd;
    public int klen;

    public String title;
    public String startStr;
    public String highlightStr;
    public String endStr;
    public String wordstr;
    public String author;
    public byte[] data;


    public AppHdbGuShiWenSlice() {
    }

    /**
     * Takes its arguments in a different order from the fields: author comes right after title,
     * before the three text pieces.
     */
    public AppHdbGuShiWenSlice(int uwid, int highlightStart, int highlightEnd, int klen,
                               String title, String author, String startStr, String highlightStr, String endStr, String wordstr, byte[] data) {
        this.uwid = uwid;
        this.highlightStart = highlightStart;
        this.highlightEnd = highlightEnd;
        this.klen = klen;
        this.title = title;
        this.startStr = startStr;
        this.highlightStr = highlightStr;
        this.endStr = endStr;
        this.wordstr = wordstr;
        this.author = author;
        this.data = data;
    }

    /**
     * Lists the fields in declaration order, ending with ", data="; the helper receives the
     * decoded data and a '}' to close the text.
     */
    @Override
    public String toString() {
        // A null data, as after the no-argument constructor, is shown as null.
        // The bytes are decoded with the platform default charset.
        return MixedHelpers.appendStringAndChar('}', data == null ? "null" : new String(data), new StringBuilder("AppHdbGuShiWenSlice{" +
                "uwid=" + uwid +
                ", highlightStart=" + highlightStart +
                ", highlightEnd=" + highlightEnd +
                ", klen=" + klen +
                ", title='" + title + '\'' +
                ", startStr='" + startStr + '\'' +
                ", highlightStr='" + highlightStr + '\'' +
                ", endStr='" + endStr + '\'' +
                ", wordstr='" + wordstr + '\'' +
                ", author='" + author + '\'' +
                ", data="));
    }
}
