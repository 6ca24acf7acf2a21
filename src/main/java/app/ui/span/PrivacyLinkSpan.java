/*
 * Clickable text span that opens the bundled privacy page in BaseWebviewActivity. The host must be
 * a HostContext, because onClick casts it and reads its context.
 */
package app.ui.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.tool.main.HostContext;

import stark.common.basic.base.BaseWebviewActivity;

public class PrivacyLinkSpan extends ClickableSpan {

    public final SpanHost host;

    public PrivacyLinkSpan(SpanOwner owner, SpanHost host) {
        this.host = host;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Because super is not called, the link color is not applied either.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        BaseWebviewActivity.start(((HostContext) host).context, "file:///android_asset/privacy.html");
    }
}
