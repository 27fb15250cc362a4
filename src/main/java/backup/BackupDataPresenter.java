/*
 * Backup screen actions: start a backup or start a restore.
 */
package backup;

public interface BackupDataPresenter {

    void startBackup();

    void startRestore();
}
