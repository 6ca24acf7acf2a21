/*
 * Bundles every style and text setting of the privacy dialog as mutable public fields with
 * defaults, so callers change only what differs; only the title text is required.
 */
package app.lib.dialog.span;

import android.graphics.Color;

/**
 * 隐私政策弹窗的样式和文字. messageText holds both 《隐私政策》 and 《用户协议》.
 */
public class DialogConfig {

    /**
     * 0 a centered text title, 1 an image at the top, anything else no title.
     */
    public int titleType = 0;
    public String titleText;
    public int titleColor = Color.BLACK;
    public int titleSize = 18;

    public String messageText = "欢迎使用本应用！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读《隐私政策》和《用户协议》，您同意并接受全部条款后即可开始使用。";
    /**
     * Colors are ARGB ints, where the leading 0xFF means fully opaque.
     */
    public int messageColor = 0xFF666666;
    public int messageSize = 14;
    public int linkColor = 0xFF1E88E5;

    public int backgroundColor = Color.WHITE;
    /**
     * dp
     */
    public float cornerRadius = 8;

    /**
     * Labels and colors for the agree and disagree buttons.
     */
    public String positiveText = "同意";
    public int positiveTextSize = 16;
    public int positiveTextColor = 0xFF1E88E5;
    public String negativeText = "不同意";
    public int negativeTextSize = 16;
    public int negativeTextColor = 0xFF999999;

    public DialogConfig(String titleText) {
        this.titleText = titleText;
    }
}
