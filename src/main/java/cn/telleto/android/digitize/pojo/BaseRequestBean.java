package cn.telleto.android.digitize.pojo;

import com.squareup.moshi.JsonClass;

/**
 * Common server answer: state (1 success, -12..-17 failures), msg and servertime; sdata holds a
 * parsed payload where a request has one.
 */
@JsonClass(generateAdapter = true)
public class BaseRequestBean {
    private int state;
    private String msg;
    private String servertime;
    private Object sdata;

    public BaseRequestBean() {
    }

    public BaseRequestBean(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getServertime() { return servertime; }
    public void setServertime(String servertime) { this.servertime = servertime; }
    public Object getSdata() { return sdata; }
    public void setSdata(Object sdata) { this.sdata = sdata; }
}
