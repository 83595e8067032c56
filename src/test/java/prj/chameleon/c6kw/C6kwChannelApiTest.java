package prj.chameleon.c6kw;

import android.app.Activity;
import android.content.Intent;

import com.hg6kwan.mergeSdk.HG6kwanSDK;
import com.hg6kwan.mergeSdk.merge.param.PayParams;
import com.hg6kwan.mergeSdk.merge.verify.SDKToken;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import prj.chameleon.channelapi.IDispatcherCb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Each job of the channel, through C6kwChannelApi and the 6kw SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class C6kwChannelApiTest {
    /**
     * This is one shared instance, so its fields show what the channel wrote and keep earlier
     * values until a test clears them.
     */
    private final HG6kwanSDK sdk = HG6kwanSDK.getInstance();
    private final List<Integer> codes = new ArrayList<>();
    private final IDispatcherCb cb = (code, json) -> {
        codes.add(code);
        data = json;
    };
    private JSONObject data;
    private int logouts;
    private Activity activity;
    private C6kwChannelApi api;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        api = new C6kwChannelApi();
    }

    private void signIn() {
        api.initCfg();
        api.init(activity, false, cb);
        api.login(activity, cb, () -> logouts++);
    }

    private void upload(int action, String serverID) throws JSONException {
        api.uploadUserData(activity, new JSONObject().put("action", action).put("serverID", serverID)
                .put("serverName", "S7").put("roleLevel", 12).put("vipLevel", 3));
    }

    @Test
    public void initUsesConfigAndReportsFailure() {
        api.initCfg();
        api.init(activity, false, cb);
        assertEquals("HG6kwanSDK wdInital 1001 c6kw-app-key", sdk.lastLine);
        // Without initCfg there is no app id or key, so the failed init reports 8 and the login
        // after it reports 4.
        C6kwChannelApi unconfigured = new C6kwChannelApi();
        unconfigured.init(activity, false, cb);
        unconfigured.login(activity, cb, null);
        assertEquals(Arrays.asList(0, 8, 4), codes);
    }

    @Test
    public void loginAnswersWithTheSdkAccount() throws JSONException {
        signIn();
        assertEquals(Arrays.asList(0, 0), codes);
        assertEquals("c6kw", data.getString("channelId"));
        // Plays a later login from the SDK: uid and sessionID come from the token, and the code is
        // 0. An SDK result of 40 then arrives as 4.
        sdk.listener.onLoginResult(new SDKToken("u9", "t9"));
        assertEquals("u9", data.getString("uid"));
        assertEquals("t9", data.getString("sessionID"));
        sdk.listener.onResult(40, "closed");
        assertEquals(Arrays.asList(0, 0, 0, 4), codes);
    }

    @Test
    public void onLoginRspKeepsVerdictAndRunsRealNameOnMainThread() {
        for (String answer : new String[] {"{\"code\":0}", "{\"code\":1}", "not json"}) {
            sdk.lastLine = null;
            // contains("0") gives the expected verdict only because the first answer is the only
            // one that holds a zero.
            assertEquals(answer.contains("0"), api.onLoginRsp(answer));
            assertNull(sdk.lastLine);
            // The real-name step waits for the main looper and runs whatever the verdict, even for
            // text that is not JSON.
            ShadowLooper.idleMainLooper();
            assertEquals("HG6kwanSDK wdRealName", sdk.lastLine);
        }
    }

    @Test
    public void logoutFromGameAndFromSdk() {
        signIn();
        sdk.listener.onLogout();
        assertEquals(1, logouts);
        api.logout(activity, cb);
        api.logout(activity, cb);
        assertEquals(Arrays.asList(0, 0, 22, 23), codes);
    }

    @Test
    public void buyHandsOrderToSdk() throws JSONException {
        signIn();
        // The order's role level, VIP level and server name come from this upload, because buy has
        // no such arguments.
        upload(1, "7");
        api.buy(activity, "o1", "r1", "Hero", "7", "gems", "1001", "info", 5, 650, "url", cb);
        PayParams pay = sdk.lastPay;
        // 650 reaches the SDK as price 6 with ratio 10, and a count of 5 arrives as buyNum 1.
        assertEquals(6, pay.price);
        assertEquals(10, pay.ratio);
        assertEquals(1, pay.buyNum);
        assertEquals(1, pay.coinNum);
        assertEquals("o1", pay.extension);
        assertEquals(12, pay.roleLevel);
        assertEquals("3", pay.vip);
        assertEquals("S7", pay.serverName);
        api.buy(activity, "o2", "r1", "Hero", "7", "gems", "gems-1", "info", 1, 650, "url", cb);
        sdk.listener.onPayResult("paid");
        sdk.listener.onResult(60, "cancelled");
        assertEquals(Arrays.asList(0, 0, 11, 11, 0, 11), codes);
    }

    @Test
    public void uploadUserDataMapsActionsToDataTypes() throws JSONException {
        signIn();
        int[] types = {3, 2, 4};
        for (int action = 1; action <= 3; action++) {
            upload(action, "7");
            assertEquals(types[action - 1], sdk.lastData.dataType);
            assertEquals(7, sdk.lastData.serverID);
        }
        // data still holds the login answer, because uploads send nothing to cb.
        assertEquals(data.getString("uid"), sdk.lastData.userID);
        sdk.lastData = null;
        // Action 4 submits nothing, and a null serverID falls back to 0.
        upload(4, "7");
        assertNull(sdk.lastData);
        upload(2, null);
        assertEquals(0, sdk.lastData.serverID);
    }

    @Test
    public void exitAndPlayerInfo() throws JSONException {
        api.initCfg();
        api.init(activity, false, cb);
        api.exit(activity, cb);
        // Exit reports 25 with this fixed object. Player info reports 40 with six empty strings,
        // where the base class gives null.
        assertEquals("{\"msg\":\"退出游戏\",\"content\":32,\"extra\":\"\"}", data.toString());
        api.getPlayerInfo(activity, cb);
        assertEquals(6, data.length());
        for (String key : new String[] {"age", "is_adult", "real_name_authentication", "mobile", "real_name",
                "id_card"}) {
            assertEquals("", data.getString(key));
        }
        assertEquals(Arrays.asList(0, 25, 40), codes);
    }

    @Test
    public void lifecycleReachesSdk() throws JSONException {
        // The hooks need no init, and RESULT_OK reaches the SDK as -1.
        api.onStart(activity);
        assertEquals("HG6kwanSDK wdonStart", sdk.lastLine);
        api.onPause(activity);
        assertEquals("HG6kwanSDK wdonPause", sdk.lastLine);
        api.onResume(activity, cb);
        assertEquals("HG6kwanSDK wdonResume", sdk.lastLine);
        api.onStop(activity);
        assertEquals("HG6kwanSDK wdonStop", sdk.lastLine);
        api.onRestart(activity);
        assertEquals("HG6kwanSDK wdonRestart", sdk.lastLine);
        api.onNewIntent(activity, new Intent());
        assertEquals("HG6kwanSDK wdonNewIntent", sdk.lastLine);
        api.onActivityResult(activity, 3, Activity.RESULT_OK, null);
        assertEquals("HG6kwanSDK wdonActivityResult 3 -1", sdk.lastLine);
        // Cleared first so that it proves onDestroy submits nothing when no role was uploaded.
        // After an upload, onDestroy submits data type 5.
        sdk.lastData = null;
        api.onDestroy(activity);
        assertNull(sdk.lastData);
        assertEquals("HG6kwanSDK wdonDestroy", sdk.lastLine);
        signIn();
        upload(1, "7");
        api.onDestroy(activity);
        assertEquals(5, sdk.lastData.dataType);
        assertEquals("HG6kwanSDK wdonDestroy", sdk.lastLine);
    }
}
