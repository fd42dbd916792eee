/*
 * Reply to a translation request that holds a lang string and a url beside the base state and
 * message fields.
 */
package com.welderex.framework.repo.network.pojo;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public class AppTranslationDescInfo extends AppBaseRequestBean {
    private String lang;
    private String url;

    public String getLang() { return lang; }

    public void setLang(String lang) { this.lang = lang; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }
}
