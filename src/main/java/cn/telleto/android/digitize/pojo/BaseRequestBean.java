package cn.telleto.android.digitize.pojo;

import com.squareup.moshi.JsonClass;
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean;

/**
 * Common server answer: state (1 success, -12..-17 failures), msg and servertime; sdata holds a
 * parsed payload where a request has one.
 */
@JsonClass(generateAdapter = true)
public class BaseRequestBean extends AppBaseRequestBean {
    private Object sdata;

    public BaseRequestBean() {
    }

    public BaseRequestBean(int state, String msg) {
        super(state, msg);
    }

    public Object getSdata() { return sdata; }
    public void setSdata(Object sdata) { this.sdata = sdata; }
}
