/*
 * Plain bean for one package's download row; DownLoadTask reads its name, type, size, temp path,
 * crc and md5 to size, verify and move the downloaded file.
 */
package cn.telleto.android.digitize.pojo;

/**
 * A downloadable package (a row of table_package_info).
 */
public class PackageInfo {
    private int package_id;
    private String package_name;
    private int download_type;
    private String package_extension;
    /**
     * Byte length of the whole file: DownLoadTask presizes the temp file to it, divides by it for
     * progress and treats a whole-file download as complete only on an exact match.
     */
    private long package_size;
    /**
     * File the download is written into before it is renamed to its final name under download/.
     */
    private String temppath;
    private String durl;
    private String dsd_url;
    /**
     * The crc and md5 are hex strings checked against the whole file once every slice is stored:
     * the crc by XOR-folding the bytes, the md5 over the data plus a fixed suffix.
     */
    private String package_md5;
    private String package_crc;
    /**
     * DownLoadTask uses it to choose where a finished file goes, e.g. 7 copies it into tessdata/
     * and 4 copies it into data/.
     */
    private int package_type;

    public int getPackage_id() { return package_id; }
    public void setPackage_id(int package_id) { this.package_id = package_id; }
    public String getPackage_name() { return package_name; }
    public void setPackage_name(String package_name) { this.package_name = package_name; }
    public int getDownload_type() { return download_type; }
    public void setDownload_type(int download_type) { this.download_type = download_type; }
    public String getPackage_extension() { return package_extension; }
    public void setPackage_extension(String package_extension) { this.package_extension = package_extension; }
    public long getPackage_size() { return package_size; }
    public void setPackage_size(long package_size) { this.package_size = package_size; }
    public String getTemppath() { return temppath; }
    public void setTemppath(String temppath) { this.temppath = temppath; }
    public String getDurl() { return durl; }
    public void setDurl(String durl) { this.durl = durl; }
    public String getDsd_url() { return dsd_url; }
    public void setDsd_url(String dsd_url) { this.dsd_url = dsd_url; }
    public String getPackage_md5() { return package_md5; }
    public void setPackage_md5(String package_md5) { this.package_md5 = package_md5; }
    public String getPackage_crc() { return package_crc; }
    public void setPackage_crc(String package_crc) { this.package_crc = package_crc; }
    public int getPackage_type() { return package_type; }
    public void setPackage_type(int package_type) { this.package_type = package_type; }

    /**
     * True when the fields a download needs are filled.
     */
    public boolean check() {
        // Only package_name is tested; an empty name fails the same way null does.
        return package_name != null && !package_name.isEmpty();
    }
}
