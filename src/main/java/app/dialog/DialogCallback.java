/*
 * Callback handed the PromptDialogFragment whose result is being reported.
 */
package app.dialog;

public interface DialogCallback {
    void onDialogResult(PromptDialogFragment dialog);
}
