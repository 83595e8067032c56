package com.hg6kwan.mergeSdk;

import com.hg6kwan.mergeSdk.merge.verify.SDKToken;

/**
 * Stand-in for the 6kw SDK's listener: how the SDK reports back to the channel.
 */
public interface HG6kwanListener {
    void onInit();

    void onResult(int code, String msg);

    void onLoginResult(SDKToken sdkToken);

    void onLogout();

    void onPayResult(String result);

    void onExit();
}
