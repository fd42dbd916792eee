// Stand-in for the Huawei IAP sandbox check request com.huawei.hms.iap.entity.IsSandboxActivatedReq.
package com.huawei.hms.iap.entity;

public class IsSandboxActivatedReq {
}
