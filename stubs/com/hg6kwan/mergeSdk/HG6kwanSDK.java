/*
 * A process-wide singleton whose calls answer through the listener set by wdSetSdkListener, so it
 * must be set first or they throw NullPointerException; it keeps the last order, role data and
 * printed line in public fields. wdPay throws NumberFormatException, recording nothing, when
 * productID is not an integer.
 */
package com.hg6kwan.mergeSdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hg6kwan.mergeSdk.merge.param.PayParams;
import com.hg6kwan.mergeSdk.merge.param.UserExtraData;
import com.hg6kwan.mergeSdk.merge.verify.SDKToken;

import java.lang.reflect.Field;
import java.util.UUID;

/**
 * Stand-in for the 6kw SDK, a sign-in and billing service. It answers through the listener it
 * was given, from what it was handed, and prints one line for each call. It signs in guest
 * accounts and never reports a payment as paid.
 */
public class HG6kwanSDK {
    private static final HG6kwanSDK instance = new HG6kwanSDK();
    public HG6kwanListener listener;
    public PayParams lastPay;
    public UserExtraData lastData;
    public String lastLine;
    private boolean inited;
    private boolean signedIn;
    private int guests;

    public static HG6kwanSDK getInstance() {
        return instance;
    }

    public void wdSetSdkListener(HG6kwanListener listener) {
        this.listener = listener;
    }

    public void wdInital(Activity activity, boolean debug, String appId, String appKey) {
        print("wdInital " + appId + " " + appKey);
        inited = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        if (inited) {
            listener.onInit();
        } else {
            listener.onResult(-10, "app id or key missing");
        }
    }

    public void wdLogin() {
        print("wdLogin");
        if (!inited) {
            listener.onResult(-30, "not initialised");
            return;
        }
        signedIn = true;
        listener.onLoginResult(new SDKToken(String.valueOf(++guests), UUID.randomUUID().toString()));
    }

    public void wdLogout() {
        print("wdLogout");
        if (signedIn) {
            signedIn = false;
            listener.onLogout();
        } else {
            listener.onResult(-70, "not signed in");
        }
    }

    public void wdPay(PayParams params, boolean flag) {
        Integer.parseInt(params.productID);
        lastPay = params;
        print("wdPay " + describe(params));
        listener.onResult(-50, "unpaid");
    }

    public void wdSubmitExtraData(UserExtraData data) {
        lastData = data;
        print("wdSubmitExtraData " + describe(data));
    }

    public void wdExit() {
        print("wdExit");
        listener.onExit();
    }

    public void wdRunOnMainThread(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void wdRealName() {
        print("wdRealName");
    }

    public void wdonDestroy(Activity activity) {
        print("wdonDestroy");
    }

    public void wdonActivityResult(int requestCode, int resultCode, Intent data) {
        print("wdonActivityResult " + requestCode + " " + resultCode);
    }

    public void wdonStart(Activity activity) {
        print("wdonStart");
    }

    public void wdonPause(Activity activity) {
        print("wdonPause");
    }

    public void wdonResume(Activity activity) {
        print("wdonResume");
    }

    public void wdonNewIntent(Intent intent) {
        print("wdonNewIntent");
    }

    public void wdonStop(Activity activity) {
        print("wdonStop");
    }

    public void wdonRestart(Activity activity) {
        print("wdonRestart");
    }

    private void print(String line) {
        lastLine = "HG6kwanSDK " + line;
        System.out.println(lastLine);
    }

    private static String describe(Object o) {
        StringBuilder sb = new StringBuilder();
        for (Field f : o.getClass().getFields()) {
            try {
                sb.append(f.getName()).append('=').append(f.get(o)).append(' ');
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return sb.toString().trim();
    }
}
