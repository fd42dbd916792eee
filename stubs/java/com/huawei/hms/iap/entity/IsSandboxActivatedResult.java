// Stand-in for the Huawei IAP sandbox check result com.huawei.hms.iap.entity.IsSandboxActivatedResult.
package com.huawei.hms.iap.entity;

/**
 * Nothing here ever fills these fields, so the getters give 0 or null.
 */
public class IsSandboxActivatedResult {
    private int returnCode;
    private String errMsg;
    private Boolean isSandboxApk;
    private Boolean isSandboxUser;

    public int getReturnCode() {
        return returnCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public Boolean getIsSandboxApk() {
        return isSandboxApk;
    }

    public Boolean getIsSandboxUser() {
        return isSandboxUser;
    }
}
