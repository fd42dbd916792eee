// Stand-in for the Tencent QQ open SDK callback interface com.tencent.tauth.IUiListener.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
