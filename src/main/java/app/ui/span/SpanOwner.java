package app.ui.span;

/**
 * The party a link span reports to.
 */
public interface SpanOwner {
}
