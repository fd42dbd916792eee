/*
 * Mutable record of one download slice. DownLoadTask's workers share these records and claim,
 * retry and fail a slice through slice_stat and exception_count, always under one lock.
 */
package cn.telleto.android.digitize.pojo;

/**
 * One slice of a DSD package download (a row of table_download_info_slice).
 */
public class SliceInfo {
    private int slice_id;
    private String package_name;
    private String slice_name;
    /**
     * The hex crc block and the md5 that this slice's bytes must match; both are checked as the
     * bytes arrive.
     */
    private String slice_crc;
    private String slice_md5;
    private long slice_size;
    private long slice_complete_size;
    /**
     * Number of bytes of the server response to skip before this slice's data begins.
     */
    private long slice_ppos;
    /**
     * Offset in the temp file where this slice's bytes are written.
     */
    private long slice_pos;
    /**
     * In the in-memory list, 0 means waiting, 2 means being downloaded and 3 means failed; 1 is
     * written to the database once the slice is verified.
     */
    private int slice_stat;
    private int package_type;
    /**
     * Counts download exceptions for this slice; the third one marks it failed (3) instead of
     * putting it back to 0.
     */
    private int exception_count;

    public int getSlice_id() { return slice_id; }
    public void setSlice_id(int slice_id) { this.slice_id = slice_id; }
    public String getPackage_name() { return package_name; }
    public void setPackage_name(String package_name) { this.package_name = package_name; }
    public String getSlice_name() { return slice_name; }
    public void setSlice_name(String slice_name) { this.slice_name = slice_name; }
    public String getSlice_crc() { return slice_crc; }
    public void setSlice_crc(String slice_crc) { this.slice_crc = slice_crc; }
    public String getSlice_md5() { return slice_md5; }
    public void setSlice_md5(String slice_md5) { this.slice_md5 = slice_md5; }
    public long getSlice_size() { return slice_size; }
    public void setSlice_size(long slice_size) { this.slice_size = slice_size; }
    public long getSlice_complete_size() { return slice_complete_size; }
    public void setSlice_complete_size(long slice_complete_size) { this.slice_complete_size = slice_complete_size; }
    public long getSlice_ppos() { return slice_ppos; }
    public void setSlice_ppos(long slice_ppos) { this.slice_ppos = slice_ppos; }
    public long getSlice_pos() { return slice_pos; }
    public void setSlice_pos(long slice_pos) { this.slice_pos = slice_pos; }
    public int getSlice_stat() { return slice_stat; }
    public void setSlice_stat(int slice_stat) { this.slice_stat = slice_stat; }
    public int getPackage_type() { return package_type; }
    public void setPackage_type(int package_type) { this.package_type = package_type; }
    public int getException_count() { return exception_count; }
    public void setException_count(int exception_count) { this.exception_count = exception_count; }

    /**
     * True when the fields a download needs are filled.
     */
    public boolean check() {
        // Needs non-empty package and slice names and a positive size, so a slice of size zero
        // fails.
        return package_name != null && !package_name.isEmpty() && slice_name != null && !slice_name.isEmpty() && slice_size > 0;
    }
}
