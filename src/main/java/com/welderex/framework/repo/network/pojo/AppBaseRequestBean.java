package com.welderex.framework.repo.network.pojo;

import com.squareup.moshi.JsonClass;

/**
 * The fields every server reply carries; state 1 is success.
 */
@JsonClass(generateAdapter = true)
public class AppBaseRequestBean {
    // Public: the beans without a generated adapter are read by moshi's Kotlin reflection, which sets only the
    // fields it can see (private ones here stayed unset, so every such answer read as state 0).
    public int state;
    public String msg;
    public String servertime;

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
