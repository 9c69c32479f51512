// Stand-in for the NIM UI kit's NimUIKitImpl: the kit's display options.
package com.netease.nim.uikit.impl;

public class NimUIKitImpl {

    private static final Options OPTIONS = new Options();

    public static Options getOptions() {
        return OPTIONS;
    }

    public static class Options {
        /** A time tip goes between messages further apart than this, in milliseconds. */
        public long displayMsgTimeWithInterval = 5 * 60 * 1000;
    }
}
