package com.hg6kwan.mergeSdk.merge.verify;

/**
 * Stand-in for the 6kw SDK's login token: the signed-in user id and its token.
 */
public class SDKToken {
    private final String userID;
    private final String token;

    public SDKToken(String userID, String token) {
        this.userID = userID;
        this.token = token;
    }

    public String getUserID() {
        return userID;
    }

    public String get6kToken() {
        return token;
    }
}
