// Stand-in for vivo Union SDK's VivoPayInfo (pay SDK, not served): the order fields its callers set; nothing here pays.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    private String appId, cpOrderNo, notifyUrl, orderAmount, productDesc, productName, vivoSignature, extUid;

    public String getAppId() { return appId; }
    public String getCpOrderNo() { return cpOrderNo; }
    public String getNotifyUrl() { return notifyUrl; }
    public String getOrderAmount() { return orderAmount; }
    public String getProductDesc() { return productDesc; }
    public String getProductName() { return productName; }
    public String getVivoSignature() { return vivoSignature; }
    public String getExtUid() { return extUid; }

    public static class Builder {
        private final VivoPayInfo info = new VivoPayInfo();

        public Builder setAppId(String v) { info.appId = v; return this; }
        public Builder setCpOrderNo(String v) { info.cpOrderNo = v; return this; }
        public Builder setNotifyUrl(String v) { info.notifyUrl = v; return this; }
        public Builder setOrderAmount(String v) { info.orderAmount = v; return this; }
        public Builder setProductDesc(String v) { info.productDesc = v; return this; }
        public Builder setProductName(String v) { info.productName = v; return this; }
        public Builder setVivoSignature(String v) { info.vivoSignature = v; return this; }
        public Builder setExtUid(String v) { info.extUid = v; return this; }
        public VivoPayInfo build() { return info; }
    }
}
