/*
 * Provides the shared base for one channel SDK. A channel subclass loads its config.json with
 * initCfg, then answers init, login, payment, logout and exit through the game's IDispatcherCb.
 * The base holds the config, the signed-in UserInfo, the channel id and the game's account
 * listener, so every subclass fills and reads the same state. Lifecycle hooks and role uploads do
 * nothing by default, and player info defaults to code 40 with no data.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The channel layer for a game that goes through one channel SDK.
 */
public class SingleSDKChannelAPI {

    /**
     * The channel's settings from its config file.
     */
    public static class Config {
        public String appID;
        public String appKey;
        public String rate;
    }

    /**
     * The base of every channel: its config, the signed-in user and the game's account listener.
     */
    public abstract static class SingleSDK {
        protected Config config = new Config();
        protected UserInfo userInfo = new UserInfo();
        /**
         * Set by initCfg from the config's "channel" key. It is "" when the key is missing or when
         * the file is not valid JSON.
         */
        protected String mChannelId;
        protected IAccountActionListener accountActionListener;
        /**
         * Starts as an empty object, so getConfigJson never returns null, even before initCfg runs
         * or after a parse failure.
         */
        private JSONObject configJson = new JSONObject();

        /**
         * Loads config.json, shipped beside the channel's own class.
         */
        public void initCfg() {
            // The name is relative, so the file is looked up in the package of the runtime
            // subclass, not in the package of SingleSDK.
            InputStream in = getClass().getResourceAsStream("config.json");
            try {
                // The \\A delimiter makes next() return the whole stream as a single token.
                configJson = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mChannelId = configJson.optString("channel");
        }

        public JSONObject getConfigJson() {
            return configJson;
        }

        public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
            // Kept for logouts that start in the SDK. A subclass that overrides login without
            // calling this leaves the listener null.
            this.accountActionListener = accountActionListener;
        }

        /**
         * The game's server answered the login JSON: true when its "code" is 0.
         */
        public boolean onLoginRsp(String sdkToken) {
            try {
                // A missing code counts as -1, so {} gives false, and so does {"code":1}.
                return new JSONObject(sdkToken).optInt("code", -1) == 0;
            } catch (JSONException e) {
                return false;
            }
        }

        public void getPlayerInfo(Activity activity, IDispatcherCb cb) {
            cb.onFinished(40, null);
        }

        public void uploadUserData(Activity context, JSONObject params) {
        }

        public void onDestroy(Activity activity) {
        }

        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }

        public void onStart(Activity activity) {
        }

        public void onPause(Activity activity) {
        }

        public void onResume(Activity activity, IDispatcherCb cb) {
        }

        public void onNewIntent(Activity activity, Intent intent) {
        }

        public void onStop(Activity activity) {
        }

        public void onRestart(Activity activity) {
        }

        public abstract void init(Activity activity, boolean isDebug, IDispatcherCb cb);

        public abstract void logout(Activity activity, IDispatcherCb cb);

        public abstract void charge(Activity activity, String orderId, String roleId, String roleName, String serverId,
                                    String currencyName, String payInfo, int rate, int realPayMoney,
                                    boolean allowUserChange, String notifyUrl, IDispatcherCb cb);

        public abstract void buy(Activity activity, String orderId, String roleId, String roleName, String serverId,
                                 String productName, String productID, String payInfo, int productCount,
                                 int realPayMoney, String notifyUrl, IDispatcherCb cb);

        public abstract void exit(Activity activity, IDispatcherCb cb);
    }
}
