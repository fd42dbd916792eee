// Stand-in for the Aliyun phone-number sign-in SDK result codes com.mobile.auth.gatewayauth.ResultCode.
package com.mobile.auth.gatewayauth;

public class ResultCode {
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_GET_TOKEN_FAIL = "600011";
}
