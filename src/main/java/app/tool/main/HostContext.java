/*
 * Wraps a Context for link spans and policy dialog buttons; the context is fixed at construction.
 */
package app.tool.main;

import android.content.Context;

import app.ui.span.SpanHost;

/**
 * 宿主: the context that links and dialog buttons act in.
 */
public class HostContext implements SpanHost {

    public final Context context;

    public HostContext(Context context) {
        this.context = context;
    }
}
