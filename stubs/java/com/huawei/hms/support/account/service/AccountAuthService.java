// Stand-in for the Huawei account kit sign-in service com.huawei.hms.support.account.service.AccountAuthService: no HMS Core here, so nobody is signed in.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    /** Status code for "sign-in required". */
    public static final int SIGN_IN_REQUIRED = 2002;

    public Task<AuthAccount> silentSignIn() {
        return Task.forException(new ApiException(SIGN_IN_REQUIRED, "sign in required"));
    }

    /** An intent no activity here answers, so the interactive sign-in never returns an account. */
    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.signIn");
    }
}
