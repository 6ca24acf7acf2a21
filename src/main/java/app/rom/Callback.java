package app.rom;

/**
 * ActionClickListener calls onDenied only after it has dismissed its dialog.
 */
public interface Callback {
    void onDenied();
    void onGranted();
}
