/*
 * Adapts the HG6kwan merge SDK to the channel API by turning each request into an SDK call and
 * routing the SDK's answers back to a stored callback. init, login, logout, buy and exit save the
 * caller's IDispatcherCb in a field and then call the SDK; one listener later reads those fields
 * to report results. initCfg must run before init and buy, because they read the app ID, key and
 * rate that it loads. uploadUserData keeps the last role data, which buy and onDestroy reuse when
 * they report to the SDK.
 */
package prj.chameleon.c6kw;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.hg6kwan.mergeSdk.HG6kwanListener;
import com.hg6kwan.mergeSdk.HG6kwanSDK;
import com.hg6kwan.mergeSdk.merge.param.PayParams;
import com.hg6kwan.mergeSdk.merge.param.UserExtraData;
import com.hg6kwan.mergeSdk.merge.verify.SDKToken;
import com.ijunhai.sdk.common.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.JsonMaker;
import prj.chameleon.channelapi.SingleSDKChannelAPI;
import prj.chameleon.channelapi.UserInfo;

public class C6kwChannelApi extends SingleSDKChannelAPI.SingleSDK {
    /**
     * Each callback field holds the one passed in the latest call of its method and is never
     * cleared, so an SDK answer always goes to the most recent caller of that method.
     */
    private IDispatcherCb initCb;
    private IDispatcherCb exitCb;
    private IDispatcherCb loginCb;
    private IDispatcherCb logoutCb;
    private IDispatcherCb payCb;
    /**
     * Last params given to uploadUserData, including action 4 calls; null until the first such
     * call.
     */
    private JSONObject   uploadParams;
    /**
     * This is the listener handed to the SDK in init; its methods turn SDK events into the result
     * codes and data passed to the stored callbacks.
     */
    private HG6kwanListener hG6kwanListener = new HG6kwanListener() {
        @Override
        public void onInit() {
            Log.d("6kwjuhe init success");
            if (initCb != null) {
                initCb.onFinished(0, null);
            }
        }

        @Override
        public void onResult(int code, String msg) {
            // Only init, login, logout and pay failures reach a callback. A login cancel (40) is
            // reported as a login failure and a pay cancel (60) as a pay failure. The remaining
            // codes are only logged.
            switch (code) {
                case -10:
                    Log.d("6kwjuhe init fail");
                    if (initCb != null) {
                        initCb.onFinished(8, null);
                    }
                    break;
                case -40:
                    Log.d("6kwjuhe no login");
                    break;
                case 40:
                    Log.d("6kwjuhe login cancel");
                    if (loginCb != null) {
                        loginCb.onFinished(4, null);
                    }
                    break;
                case -30:
                    Log.d("6kwjuhe login fail");
                    if (loginCb != null) {
                        loginCb.onFinished(4, null);
                    }
                    break;
                case -70:
                    Log.d("6kwjuhe logout fail");
                    if (logoutCb != null) {
                        logoutCb.onFinished(23, null);
                    }
                    break;
                case 60:
                    Log.d("6kwjuhe pay cancel");
                    if (payCb != null) {
                        payCb.onFinished(11, null);
                    }
                    break;
                case -50:
                    Log.d("6kwjuhe pay fail");
                    if (payCb != null) {
                        payCb.onFinished(11, null);
                    }
                    break;
                case -20:
                    Log.d("6kwjuhe register fail");
                    break;
                case -60:
                    Log.d("6kwjuhe verify fail");
                    break;
                case 80:
                    Log.d("6kwjuhe share fail");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onLoginResult(SDKToken sdkToken) {
            Log.d("6kwjuhe login success");

            // userInfo is replaced on each successful login, with the fixed text "name" as the
            // name and the SDK's 6k token as the session ID; uploadUserData and onDestroy later
            // read uid and name from it.
            userInfo = new UserInfo();
            userInfo.uid = sdkToken.getUserID();
            userInfo.name = "name";
            userInfo.sessionID = sdkToken.get6kToken();
            JSONObject uData = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID, mChannelId, false, "");
            Log.d("6kwjuhe userInfo: "+userInfo);
            if (loginCb != null) {
                loginCb.onFinished(0, uData);
            }
        }

        @Override
        public void onLogout() {
            Log.d("6kwjuhe logout success");
            // A non-null logoutCb means logout() has been called at some point; otherwise the
            // logout started inside the SDK, and the game is told through accountActionListener
            // instead.
            if (logoutCb != null) {
                logoutCb.onFinished(22, null);
            } else {
                if (accountActionListener != null) {
                    Log.d("6kwjuhe logout is null");
                    accountActionListener.onAccountLogout();
                } else {
                    Log.d("6kwjuhe logoutCb accountActionListener is null");
                }
            }
        }

        @Override
        public void onPayResult(String result) {
            Log.d("6kwjuhe pay success");
            if (payCb != null) {
                // The SDK's result string is not passed on; success is reported with no data.
                payCb.onFinished(0, null);
            }
        }

        @Override
        public void onExit() {
            Log.d("6kwjuhe exit success");
            try {
                // Exit reports 25 with a payload whose content is 32 and whose extra is empty; a
                // JSON error only prints the stack trace and leaves exitCb without an answer.
                JSONObject cbJSon = new JSONObject();
                cbJSon.put("msg", "退出游戏");
                cbJSon.put("content", 32);
                cbJSon.put("extra", "");
                exitCb.onFinished(25, cbJSon);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void initCfg() {
        super.initCfg();
        JSONObject configJson = getConfigJson();
        // The keys are read in order, so a missing APP_ID also leaves appKey and rate unset; RATE
        // must hold an integer string, since buy parses it with Integer.valueOf.
        try {
            config.appID = configJson.getString("APP_ID");
            config.appKey = configJson.getString("APP_KEY");
            config.rate = configJson.getString("RATE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Activity activity, boolean isDebug,
                     IDispatcherCb cb) {
        initCb = cb;
        Log.d("6kwjuhe init");
        // The listener is set before initializing so that the init result reaches onInit or
        // onResult.
        HG6kwanSDK.getInstance().wdSetSdkListener(hG6kwanListener);
        HG6kwanSDK.getInstance().wdInital(activity, true, config.appID, config.appKey);
    }

    @Override
    public void login(Activity activity, IDispatcherCb cb,
                      IAccountActionListener accountActionListener) {
        super.login(activity, cb, accountActionListener);
        loginCb = cb;
        Log.d("6kwjuhe login");
        // The login result arrives later through onLoginResult or onResult, not as a return value.
        HG6kwanSDK.getInstance().wdLogin();
    }

    @Override
    public void logout(Activity activity, IDispatcherCb cb) {
        logoutCb = cb;
        Log.d("6kwjuhe logout");
        HG6kwanSDK.getInstance().wdLogout();
    }
    @Override
    public void charge(Activity activity,String orderId, String roleId, String roleName, String serverId, String currencyName,
                       String payInfo, int rate, int realPayMoney, boolean allowUserChange, String notifyUrl,
                       IDispatcherCb cb){}
    @Override
    public void buy(Activity activity,String orderId, String roleId, String roleName, String serverId, String productName,
                    String productID, String payInfo, int productCount, int realPayMoney, String notifyUrl,
                    IDispatcherCb cb) {
        payCb=cb;
        Log.d("6kwjuhe pay");
                // Price is sent in whole units by integer division, so a realPayMoney of 650
                // becomes 6 and the remainder is dropped; the order ID doubles as the extension,
                // and the buy count and coin count are fixed at 1 whatever productCount is.
                PayParams payParams = new PayParams();
                payParams.setOrderID(orderId);
                payParams.setExtension(orderId);
                payParams.setProductID(productID);
                payParams.setProductName(productName);
                payParams.setProductDesc(payInfo);
                payParams.setPrice(realPayMoney / 100);
                payParams.setRatio(Integer.valueOf(config.rate));
                payParams.setBuyNum(1);
                payParams.setCoinNum(1);
                payParams.setServerID(serverId);
                payParams.setRoleID(roleId);
                payParams.setRoleName(roleName);
                payParams.setPayNotifyUrl(notifyUrl);
                // Role level, VIP level and server name come only from the last uploadUserData
                // call; without one they stay unset, and missing keys give 0 or an empty string.
                if(uploadParams!=null){
                    payParams.setRoleLevel(uploadParams.optInt("roleLevel"));
                    payParams.setVip(String.valueOf(uploadParams.optInt("vipLevel")));
                    payParams.setServerName(uploadParams.optString("serverName"));
                }
                // A NumberFormatException thrown while paying is answered with the same code 11 as
                // an SDK pay failure, so the caller still gets a result.
                try {
                    HG6kwanSDK.getInstance().wdPay(payParams, true);
                } catch (NumberFormatException e) {
                    Log.d("6kwjuhe pay,cache NumberFormatException,maybe the productId is string");
                    if(payCb!=null){
                        payCb.onFinished(11, null);
                    }
                }
    }

    @Override
    public void uploadUserData(Activity context, JSONObject params) {
        super.uploadUserData(context, params);
        Log.d("6kwjuhe uploadUserData");
        // Params are stored before the action check, so even an action 4 call updates what buy and
        // onDestroy use.
        uploadParams=params;
        // optInt gives 0 when action is missing, which falls through to the default branch below.
        int action =params.optInt("action");
        // action 4 不上报
        if(action == 4) return;
        UserExtraData userExtraData = new UserExtraData();
        // A missing or non-numeric serverID, such as "s1", falls back to 0 instead of stopping the
        // upload.
        try {
            userExtraData.setServerID(Integer.valueOf(params.optString("serverID")));
        } catch (NumberFormatException e) {
            Log.d("6kwjuhe uploadUserData NumberFormatException");
            userExtraData.setServerID(0);
        }
        userExtraData.setServerName(params.optString("serverName"));
        userExtraData.setRoleID(params.optString("roleID"));
        userExtraData.setRoleName(params.optString("roleName"));
        userExtraData.setRoleLevel(String.valueOf(params.optInt("roleLevel")));
        userExtraData.setRoleCTime(params.optLong("role_create_time"));
        // uid and name are copied only when they are non-empty; otherwise those fields stay unset
        // on the report.
        if(!TextUtils.isEmpty(userInfo.uid)){
            userExtraData.setUserID(userInfo.uid);
        }
        if(!TextUtils.isEmpty(userInfo.name)){
            userExtraData.setUserName(userInfo.name);
        }
        userExtraData.setPayLevel("0");
        userExtraData.setExtension("");    
        // Actions 1, 2 and 3 map to SDK data types 3, 2 and 4; any other action is still
        // submitted, with no data type set. Case 1 submits and returns at once, which ends the
        // same way as the shared call below.
        switch(action) {
            case 1:
                userExtraData.setDataType(3);
                HG6kwanSDK.getInstance().wdSubmitExtraData(userExtraData);
                return;
            case 2:
                userExtraData.setDataType(2);
                break;
            case 3:
                userExtraData.setDataType(4);
                break;
            default:
                break;
        }
        HG6kwanSDK.getInstance().wdSubmitExtraData(userExtraData);
    }

    @Override
    public void exit(Activity activity, IDispatcherCb cb) {
        exitCb = cb;
        Log.d("6kwjuhe exit");
        HG6kwanSDK.getInstance().wdExit();
    }

    /**
     * 登录成功后在主线程调用实名认证
     */
    @Override
    public boolean onLoginRsp(String sdkToken) {
        boolean result = super.onLoginRsp(sdkToken);
        Log.d("6kwjuhe wdRealName");
        // The parent's result is returned unchanged; the real-name step is queued on the main
        // thread and does not affect it.
        HG6kwanSDK.getInstance().wdRunOnMainThread(new Runnable() {
            @Override
            public void run() {
                HG6kwanSDK.getInstance().wdRealName();
            }
        });
        return result;
    }

    @Override
    public void getPlayerInfo(Activity activity, IDispatcherCb cb) {
        Log.d("6kwjuhe getPlayerInfo");
        // No real-name details are available here, so every field is an empty string and the
        // result is 40, which the log names AUTHENTICATION_UNKNOWN; only a JSON error falls back
        // to the parent's handling.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("age","");
            jsonObject.put("is_adult","");
            jsonObject.put("real_name_authentication","");
            jsonObject.put("mobile", "");
            jsonObject.put("real_name", "");
            jsonObject.put("id_card", "");
            Log.d("getPlayerInfo result is Constants.ErrorCode.AUTHENTICATION_UNKNOWN");
            cb.onFinished(40, jsonObject);
        } catch (JSONException e) {
            super.getPlayerInfo(activity,cb);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        Log.d("6kwjuhe exit SubmitExtraData");
            // The last uploaded role is reported with data type 5 before the SDK's own destroy;
            // nothing is sent if uploadUserData never ran, and unlike uploadUserData no server ID
            // is set.
            UserExtraData userExtraData = new UserExtraData();
            if(uploadParams!=null) {
                userExtraData.setServerName(uploadParams.optString("serverName"));
                userExtraData.setRoleID(uploadParams.optString("roleID"));
                userExtraData.setRoleName(uploadParams.optString("roleName"));
                userExtraData.setRoleLevel(String.valueOf(uploadParams.optInt("roleLevel")));
                userExtraData.setRoleCTime(uploadParams.optLong("role_create_time"));
                if (!TextUtils.isEmpty(userInfo.uid)) {
                    userExtraData.setUserID(userInfo.uid);
                }
                if (!TextUtils.isEmpty(userInfo.name)) {
                    userExtraData.setUserName(userInfo.name);
                }
                userExtraData.setPayLevel("0");
                userExtraData.setExtension("");
                userExtraData.setDataType(5);
                HG6kwanSDK.getInstance().wdSubmitExtraData(userExtraData);
            }
        Log.d("6kwjuhe onDestroy");
        HG6kwanSDK.getInstance().wdonDestroy(activity);
    }

    /**
     * This method and the lifecycle methods below each run the parent's handling first and then
     * forward the same event to the SDK.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        Log.d("6kwjuhe onActivityResult");
        HG6kwanSDK.getInstance().wdonActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        Log.d("6kwjuhe onStart");
        HG6kwanSDK.getInstance().wdonStart(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Log.d("6kwjuhe onPause");
        HG6kwanSDK.getInstance().wdonPause(activity);
    }

    @Override
    public void onResume(Activity activity, IDispatcherCb cb) {
        super.onResume(activity, cb);
        Log.d("6kwjuhe onResume");
        HG6kwanSDK.getInstance().wdonResume(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        Log.d("6kwjuhe onNewIntent");
        HG6kwanSDK.getInstance().wdonNewIntent(intent);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        Log.d("6kwjuhe onStop");
        HG6kwanSDK.getInstance().wdonStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        Log.d("6kwjuhe onRestart");
        HG6kwanSDK.getInstance().wdonRestart(activity);
    }
}
