/*
 * Builds the login answer that reaches the game through IDispatcherCb, under fixed key names.
 */
package prj.chameleon.channelapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON that the channel hands back to the game.
 */
public class JsonMaker {
    public static JSONObject makeLoginResponse(String uid, String name, String sessionID, String channelId,
                                               boolean isNewUser, String extra) {
        JSONObject json = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null uid, name, sessionID or extra
            // leaves that key out rather than storing null.
            json.put("uid", uid);
            json.put("name", name);
            json.put("sessionID", sessionID);
            json.put("channelId", channelId);
            json.put("isNewUser", isNewUser);
            json.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
