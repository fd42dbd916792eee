package com.welderex.framework.repo.network.pojo;

import com.squareup.moshi.JsonClass;

/**
 * The fields every server reply carries; state 1 is success.
 */
@JsonClass(generateAdapter = true)
public class AppBaseRequestBean {
    private int state;
    private String msg;
    private String servertime;

    public AppBaseRequestBean() {
    }

    public AppBaseRequestBean(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    public int getState() { return state; }

    public void setState(int state) { this.state = state; }

    public String getMsg() { return msg; }

    public void setMsg(String msg) { this.msg = msg; }

    public String getServertime() { return servertime; }

    public void setServertime(String servertime) { this.servertime = servertime; }

    public boolean isSuccess() { return state == 1; }
}
