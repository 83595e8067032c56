/*
 * Holds the signed-in account's id, name and session; toString prints any unset field as "null".
 */
package prj.chameleon.channelapi;

/**
 * The account that the channel's SDK signed in.
 */
public class UserInfo {
    public String uid;
    public String name;
    public String sessionID;

    @Override
    public String toString() {
        return "uid=" + uid + ", name=" + name + ", sessionID=" + sessionID;
    }
}
