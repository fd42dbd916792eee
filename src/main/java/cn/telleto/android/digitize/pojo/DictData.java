package cn.telleto.android.digitize.pojo;

/**
 * One word's detail data (table_word row or server answer); cacheDataOverdue marks a cached copy
 * older than a day.
 */
public class DictData extends BaseRequestBean {
    private String wordData;
    private String uwid;
    private String key;
    private String dataVer;
    private String md5;
    private String dtypeId;
    private boolean cacheDataOverdue;

    public String getWordData() { return wordData; }
    public void setWordData(String wordData) { this.wordData = wordData; }
    public String getUwid() { return uwid; }
    public void setUwid(String uwid) { this.uwid = uwid; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getDataVer() { return dataVer; }
    public void setDataVer(String dataVer) { this.dataVer = dataVer; }
    public String getMd5() { return md5; }
    public void setMd5(String md5) { this.md5 = md5; }
    public String getDtypeId() { return dtypeId; }
    public void setDtypeId(String dtypeId) { this.dtypeId = dtypeId; }
    public boolean getCacheDataOverdue() { return cacheDataOverdue; }
    public void setCacheDataOverdue(boolean cacheDataOverdue) { this.cacheDataOverdue = cacheDataOverdue; }
}
