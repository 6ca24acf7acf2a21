package app.lib.core.event;

/**
 * Posted by a view model to close its fragment's loading dialog.
 */
public class DialogEvent {
}
