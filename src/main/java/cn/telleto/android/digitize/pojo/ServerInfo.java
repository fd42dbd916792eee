package cn.telleto.android.digitize.pojo;

/**
 * A mirror server of a DSD package (a row of table_server_info).
 */
public class ServerInfo {
    private int server_id;
    private String package_name;
    private String server_url;
    private int package_type;

    public int getServer_id() { return server_id; }
    public void setServer_id(int server_id) { this.server_id = server_id; }
    public String getPackage_name() { return package_name; }
    public void setPackage_name(String package_name) { this.package_name = package_name; }
    public String getServer_url() { return server_url; }
    public void setServer_url(String server_url) { this.server_url = server_url; }
    public int getPackage_type() { return package_type; }
    public void setPackage_type(int package_type) { this.package_type = package_type; }

    /**
     * True when the fields a download needs are filled.
     */
    public boolean check() {
        return package_name != null && !package_name.isEmpty() && server_url != null && !server_url.isEmpty();
    }
}
