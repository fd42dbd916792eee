package cn.telleto.android.digitize.pojo;

/**
 * Assist data of a word, read from the assist lexicon (wys_fycdfh_8033.assist) by uwid, or built
 * from the raw JSON of a requested word.
 */
public class InsideAssistData {

    private String uwid;
    /**
     * Set only in entries read from the assist lexicon; such an entry is handed to the page whole.
     */
    private Object change_way;
    private String assistJsonData;

    public String getUwid() {
        return uwid;
    }

    public void setUwid(String uwid) {
        this.uwid = uwid;
    }

    public Object getChange_way() {
        return change_way;
    }

    public void setChange_way(Object change_way) {
        this.change_way = change_way;
    }

    public String getAssistJsonData() {
        return assistJsonData;
    }

    public void setAssistJsonData(String assistJsonData) {
        this.assistJsonData = assistJsonData;
    }
}
