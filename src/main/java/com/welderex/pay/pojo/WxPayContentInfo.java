package com.welderex.pay.pojo;

/**
 * WeChat Pay order content from order.php ("content"), the fields of a WeChat PayReq.
 */
public class WxPayContentInfo {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String packagevalue;
    public String noncestr;
    public long timestamp;
    public String sign;
}
