package b.d.a.a;

import java.util.Map;

/**
 * 渠道信息: the channel read from the installed package and its other keys.
 */
public class a_2 {
    public final String a;
    public final Map<String, String> b;

    public a_2(String channel, Map<String, String> extras) {
        this.a = channel;
        this.b = extras;
    }
}
