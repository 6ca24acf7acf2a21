package app.rom;

/**
 * ActionClickListener calls onConfirm only after it has dismissed its dialog.
 */
public interface Callback {
    void onConfirm();
    void onCancel();
}
