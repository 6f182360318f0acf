package com.brilano.zensdk;

public class ZenConstants {
    public static String getAdChannelNameFacebook() {
        return "facebook";
    }

    // Ad flags from the game are never negative.
    public static int getInvalidAdFlag() {
        return -1;
    }
}
