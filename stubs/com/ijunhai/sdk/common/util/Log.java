package com.ijunhai.sdk.common.util;

/**
 * Stand-in for the SDK's log utility: prints each line.
 */
public class Log {
    public static void d(String msg) {
        System.out.println(msg);
    }
}
