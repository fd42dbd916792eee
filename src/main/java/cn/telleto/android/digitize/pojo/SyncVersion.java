/*
 * Plain bean holding the sync version of one server tag for one user, with its last change date.
 */
package cn.telleto.android.digitize.pojo;

/**
 * Sync data version of one group (table_sync_data_version_info).
 */
public class SyncVersion {
    private String serverTag;
    private String version;
    private String uid;
    /**
     * Kept as text; nothing here parses it as a date.
     */
    private String modify_date;

    public String getServerTag() { return serverTag; }
    public void setServerTag(String serverTag) { this.serverTag = serverTag; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getModify_date() { return modify_date; }
    public void setModify_date(String modify_date) { this.modify_date = modify_date; }
}
