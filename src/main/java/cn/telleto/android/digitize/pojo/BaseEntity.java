/*
 * Holds one item's data as a mutable bean: identifiers, display text, JSON payloads, child lists,
 * and flags for cache, expansion, download and install state. Each getter returns its field
 * directly, and each setter assigns its argument with no checks, so values stay exactly as callers
 * set them, including null. Items can nest through a list of child entities of the same type,
 * forming a tree.
 */
package cn.telleto.android.digitize.pojo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * No constructor is declared, so the default one leaves every reference field null, every int 0
 * and every boolean false until a setter runs.
 */
public class BaseEntity {


    private boolean isCache; //是否为缓存数据
    private boolean isLabel; //是否是label
    private int num;
    /**
     * This field has package access, so classes in the same package can replace it without going
     * through setSubEntityList; it stays null until assigned.
     */
    List<BaseEntity> subBaseEntityList;
    private String id;
    private String title;
    private String subTitle;
    private String info;
    private String uwid;
    private String word;
    private String sub_word;
    private int type;
    private String src;
    private List<String> sub_id;
    private List<String> sub_uwid;
    /**
     * The three JSON fields keep the org.json objects themselves, so edits made to those objects
     * elsewhere show through the getters.
     */
    private JSONArray attach;
    private JSONArray otherInfo;
    private JSONObject specialObject;
    /**
     * These explicit false initializers match the Java default and only make the starting state
     * visible.
     */
    private boolean waitDownLoad = false;
    private boolean closeUpdate = false;
    private boolean isExtended = false; /*是否展开下级*/
    private boolean isDowning = false;
    private boolean needOffline = false;
    private boolean hasOffline = false;
    private boolean hasInstall = false;//是否已经安装到设备中
    private boolean isFree = false;//是否是免费的;
    private String unitname;
    /**
     * Five counters share one declaration. None is bounded, so a progress value or count can be
     * negative or exceed any expected maximum unless callers prevent it.
     */
    private int childlocation, childrennum, KTIndex, downloadProgress, hasStudyCount;
    private String root;
    private String parent_id;
    private String paperID;
    private String paperName;

    public JSONArray getAttach() {
        return attach;
    }

    public int getChildlocation() {
        return childlocation;
    }

    public int getChildrennum() {
        return childrennum;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public int getHasStudyCount() {
        return hasStudyCount;
    }


    public String getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public int getKTIndex() {
        return KTIndex;
    }

    public int getNum() {
        return num;
    }

    public JSONArray getOtherInfo() {
        return otherInfo;
    }

    public String getPaperID() {
        return paperID;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getRoot() {
        return root;
    }

    public JSONObject getSpecialObject() {
        return specialObject;
    }

    public String getSrc() {
        return src;
    }

    /**
     * Returns the stored list itself, so adding or removing children through the result changes
     * this entity's tree.
     */
    public List<BaseEntity> getSubBaseEntityList() {
        return subBaseEntityList;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<String> getSub_id() {
        return sub_id;
    }

    public List<String> getSub_uwid() {
        return sub_uwid;
    }

    public String getSub_word() {
        return sub_word;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUnitname() {
        return unitname;
    }

    public String getUwid() {
        return uwid;
    }

    public String getWord() {
        return word;
    }

    /**
     * The boolean accessors for cache, extended, free and label pair with setters named
     * setIsCache, setIsExtended, setIsFree and setIsLabel. The other flags use plain set names
     * such as setDowning and setHasInstall.
     */
    public boolean isCache() {
        return isCache;
    }

    public boolean isCloseUpdate() {
        return closeUpdate;
    }

    public boolean isDowning() {
        return isDowning;
    }

    public boolean isExtended() {
        return isExtended;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isHasInstall() {
        return hasInstall;
    }

    public boolean isHasOffline() {
        return hasOffline;
    }

    public boolean isLabel() {
        return isLabel;
    }

    public boolean isNeedOffline() {
        return needOffline;
    }

    public boolean isWaitDownLoad() {
        return waitDownLoad;
    }

    public void setAttach(JSONArray attach) {
        this.attach = attach;
    }

    public void setChildlocation(int childlocation) {
        this.childlocation = childlocation;
    }

    public void setChildrennum(int childrennum) {
        this.childrennum = childrennum;
    }

    public void setCloseUpdate(boolean closeUpdate) {
        this.closeUpdate = closeUpdate;
    }

    /**
     * Sets the flag read by isDowning. Nothing here links it to downloadProgress or waitDownLoad,
     * so callers must keep those consistent.
     */
    public void setDowning(boolean isDowning) {
        this.isDowning = isDowning;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void setHasInstall(boolean hasInstall) {
        this.hasInstall = hasInstall;
    }

    public void setHasOffline(boolean hasOffline) {
        this.hasOffline = hasOffline;
    }

    public void setHasStudyCount(int hasStudyCount) {
        this.hasStudyCount = hasStudyCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsCache(boolean isCache) {
        this.isCache = isCache;
    }

    public void setIsExtended(boolean isExtended) {
        this.isExtended = isExtended;
    }

    public void setIsFree(boolean isFree) {
        this.isFree = isFree;
    }

    public void setIsLabel(boolean isLabel) {
        this.isLabel = isLabel;
    }

    public void setKTIndex(int KTIndex) {
        this.KTIndex = KTIndex;
    }

    public void setNeedOffline(boolean needOffline) {
        this.needOffline = needOffline;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOtherInfo(JSONArray otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setPaperID(String paperID) {
        this.paperID = paperID;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public void setSpecialObject(JSONObject specialObject) {
        this.specialObject = specialObject;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * Replaces the child list read by getSubBaseEntityList, even though the setter's name differs
     * from the getter's.
     */
    public void setSubEntityList(List<BaseEntity> subBaseEntityList) {
        this.subBaseEntityList = subBaseEntityList;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * The two sub lists are stored independently, with no check that they have the same length or
     * order.
     */
    public void setSub_id(List<String> sub_id) {
        this.sub_id = sub_id;
    }

    public void setSub_uwid(List<String> sub_uwid) {
        this.sub_uwid = sub_uwid;
    }

    public void setSub_word(String sub_word) {
        this.sub_word = sub_word;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Any int is accepted as the type; no value is checked against a known set.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public void setUwid(String uwid) {
        this.uwid = uwid;
    }

    public void setWaitDownLoad(boolean waitDownLoad) {
        this.waitDownLoad = waitDownLoad;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
