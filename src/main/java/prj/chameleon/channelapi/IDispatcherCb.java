/*
 * Carries the result code and data of each channel operation back to the game.
 */
package prj.chameleon.channelapi;

import org.json.JSONObject;

/**
 * Handed in by the game: each channel operation reports its result code and data through it.
 */
public interface IDispatcherCb {
    void onFinished(int code, JSONObject data);
}
