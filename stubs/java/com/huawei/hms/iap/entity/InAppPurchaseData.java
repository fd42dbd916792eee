// Stand-in for the Huawei IAP purchase record parser com.huawei.hms.iap.entity.InAppPurchaseData (reads the JSON it is given).
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final JSONObject json;

    public InAppPurchaseData(String data) throws JSONException {
        json = new JSONObject(data);
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", -1);
    }

    public String getProductId() {
        return json.optString("productId", null);
    }

    public String getProductName() {
        return json.optString("productName", null);
    }

    public long getPrice() {
        return json.optLong("price");
    }

    public long getRenewPrice() {
        return json.optLong("renewPrice");
    }

    public long getExpirationDate() {
        return json.optLong("expirationDate");
    }
}
