/*
 * What the backup presenter asks of its screen: the purchase prompt, a backup, or the file picker
 * for a restore.
 */
package backup;

public interface BackupDataView {

    void setPresenter(BackupDataPresenter presenter);

    void showInAppPurchase();

    void startBackup();

    void openFilePicker();
}
