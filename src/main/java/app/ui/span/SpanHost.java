package app.ui.span;

/**
 * Where a link span opens its page; the link spans need it to be a HostContext.
 */
public interface SpanHost {
}
