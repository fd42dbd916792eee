// Stand-in for the Huawei account kit signed-in account com.huawei.hms.support.account.result.AuthAccount.
package com.huawei.hms.support.account.result;

/**
 * Nothing here ever fills these fields, so every getter gives null.
 */
public class AuthAccount {
    private String openId;
    private String uid;
    private String avatarUriString;
    private String displayName;

    public String getOpenId() {
        return openId;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatarUriString() {
        return avatarUriString;
    }

    public String getDisplayName() {
        return displayName;
    }
}
