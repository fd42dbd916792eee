package cn.telleto.android.digitize.pojo;

import java.util.List;

/**
 * The "words" object of a character: words that hold it at the start, in the middle and at the
 * end, read by Gson, plus the character's pinyin set by the caller.
 */
public class WordWildcardMatchingInfo {
    private String pinyin;
    private List<String> start;
    private List<String> midd;
    private List<String> end;

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public List<String> getStart() {
        return start;
    }

    public void setStart(List<String> start) {
        this.start = start;
    }

    public List<String> getMidd() {
        return midd;
    }

    public void setMidd(List<String> midd) {
        this.midd = midd;
    }

    public List<String> getEnd() {
        return end;
    }

    public void setEnd(List<String> end) {
        this.end = end;
    }
}
