package prj.chameleon.c6kw;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;

/**
 * Plays the game's part with made-up values: calls each job of the channel once and prints what
 * comes back. Run it with mvn -q test -Dtest=C6kwExample.
 */
@RunWith(RobolectricTestRunner.class)
public class C6kwExample {
    @Test
    public void run() throws JSONException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        C6kwChannelApi api = new C6kwChannelApi();
        IDispatcherCb cb = new IDispatcherCb() {
            @Override
            public void onFinished(int code, JSONObject data) {
                System.out.println("game: callback " + code + " " + data);
            }
        };
        IAccountActionListener account = new IAccountActionListener() {
            @Override
            public void onAccountLogout() {
                System.out.println("game: account logout");
            }
        };
        api.initCfg();
        api.init(activity, true, cb);
        api.login(activity, cb, account);
        System.out.println("game: onLoginRsp " + api.onLoginRsp("{\"code\":0}"));
        // onLoginRsp posts its next SDK step to the main looper, and idling the looper here runs
        // that step before the uploads begin.
        ShadowLooper.idleMainLooper();
        // Actions 1 to 3 each reach the SDK as role data. Action 4 is passed on too, to show that
        // it submits nothing.
        for (int action = 1; action <= 4; action++) {
            JSONObject role = new JSONObject().put("action", action).put("serverID", "7").put("serverName", "S7")
                    .put("roleID", "r100").put("roleName", "Hero").put("roleLevel", 12).put("vipLevel", 3)
                    .put("role_create_time", 1767225600L);
            System.out.println("game: uploadUserData action " + action);
            api.uploadUserData(activity, role);
        }
        api.buy(activity, "order-1", "r100", "Hero", "7", "60 gems", "1001", "gems", 1, 650,
                "http://localhost/notify", cb);
        api.getPlayerInfo(activity, cb);
        api.onStart(activity);
        api.onResume(activity, cb);
        api.onPause(activity);
        api.onStop(activity);
        api.onRestart(activity);
        api.onNewIntent(activity, new Intent());
        api.onActivityResult(activity, 1, Activity.RESULT_OK, null);
        api.logout(activity, cb);
        api.exit(activity, cb);
        api.onDestroy(activity);
    }
}
