/*
 * Pairs a channel name with extra key-value strings; the constructor stores the map as given, so
 * later changes by the caller show through.
 */
package app.lib.core.util;

import java.util.Map;

/**
 * 渠道信息: the channel read from the installed package and its other keys.
 */
public class ChannelInfo {
    public final String channel;
    public final Map<String, String> extras;

    public ChannelInfo(String channel, Map<String, String> extras) {
        this.channel = channel;
        this.extras = extras;
    }
}
