/*
 * Screen that exports the local Realm database to a zip of JSON files and imports such a zip
 * again. The buttons only notify the presenter. The presenter then calls back startBackup,
 * openFilePicker or showInAppPurchase through BackupDataView. Both jobs run with fromCallable on
 * the RxJava io scheduler and deliver their result on the main thread. Their subscriptions are
 * gathered in one CompositeDisposable that is cleared when the view is destroyed. A backup ends in
 * a share chooser for the written file. A restore starts from the result of the file picker and
 * ends in a snackbar.
 */
package com.ralnevik.workoutapp.backupdata;

import androidx.transition.TransitionManager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity;
import com.google.android.material.snackbar.Snackbar;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import backup.BackupDataPresenter;
import backup.BackupDataView;

public class BackupDataFragment extends Fragment implements BackupDataView {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.backup_button) Button backupButton;
    @BindView(R.id.restore_button) Button restoreButton;
    @BindView(R.id.backup_progress_bar) ProgressBar backupProgressBar;
    @BindView(R.id.backup_progress_text_view) TextView backupProgressTextView;
    @BindView(R.id.restore_progress_bar) ProgressBar restoreProgressBar;
    @BindView(R.id.restore_progress_text_view) TextView restoreProgressTextView;

    private BackupDataPresenter presenter;
    /**
     * Holds the running backup and restore subscriptions so both can be dropped together in
     * onDestroyView.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public static BackupDataFragment newInstance() {
        return new BackupDataFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_backup_data, parent, false);
        ButterKnife.bind(this, root);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);

        backupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startBackup();
            }
        });

        restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startRestore();
            }
        });

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops pending results, so no callback touches views after they are unbound.
        // clear, unlike dispose, leaves the container usable if the view is created again.
        disposables.clear();
    }

    @Override
    public void setPresenter(BackupDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int i = menuItem.getItemId();
        if (i == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void showInAppPurchase() {
        InAppPurchaseActivity.start(getContext());
    }

    @Override
    public void startBackup() {
        showBackupProgress();
        // The zip is written off the main thread. The progress views are changed only on the main
        // thread, both before the work starts and in the callbacks.
        io.reactivex.disposables.Disposable disposable = createBackupFile()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        hideBackupProgress();
                        shareFile(file);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the progress is hidden and nothing else is shown.
                        hideBackupProgress();
                    }
                });

        disposables.add(disposable);
    }

    @Override
    public void openFilePicker() {
        // Request code 0 is the value that onActivityResult checks to start a restore.
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getContentIntent.setType("application/zip");
        // If no app can handle the request, nothing happens and no error is shown.
        if (getContentIntent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(getContentIntent, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Any other request code, or a cancelled picker, is ignored.
            if (requestCode == 0) {
                showRestoreProgress();
                // The value emitted is always true. Failures come only through the error consumer.
                io.reactivex.disposables.Disposable disposable = restoreBackup(data)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean success) {
                                hideRestoreProgress();
                                showRestoreSuccess();
                            }
                        }, new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                hideRestoreProgress();
                                showRestoreError();
                            }
                        });

                disposables.add(disposable);
            }
        }
    }

    private io.reactivex.Observable<File> createBackupFile() {
        // The Realm instance is opened inside the callable, so it belongs to the io thread and is
        // closed there.
        return io.reactivex.Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws IOException {
                Realm realm = Realm.getDefaultInstance();
                com.google.gson.Gson serializer = new com.google.gson.Gson();
                DateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd", Locale.US);
                // The name has only day precision, so a second backup on the same day overwrites
                // the earlier file. FileOutputStream truncates the existing file.
                File file = new File(getContext().getFilesDir(),
                        "daily_strength_" + dateFormat.format(new Date()) + ".zip");
                ZipOutputStream zipOutputStream =
                        new ZipOutputStream(new FileOutputStream(file));
                Set<Class<? extends RealmModel>> realmObjectClasses =
                        realm.getConfiguration().getRealmObjectClasses();
                // One JSON array entry per model class
                for (Class<? extends RealmModel> realmObjectClass : realmObjectClasses) {
                    // Every class in the Realm schema is exported, including classes with no rows,
                    // which become an empty array.
                    RealmResults<? extends RealmModel> realmResults =
                            realm.where(realmObjectClass).findAll();
                    ZipEntry entry = new ZipEntry(realmObjectClass.getSimpleName() + ".json");
                    zipOutputStream.putNextEntry(entry);
                    // Each entry gets a new writer over the same zip stream. Writing starts at the
                    // entry that putNextEntry just opened.
                    com.google.gson.stream.JsonWriter writer = new com.google.gson.stream.JsonWriter(new OutputStreamWriter(zipOutputStream, "UTF-8"));
                    writer.beginArray();
                    for (RealmModel realmObject : realmResults) {
                        // copyFromRealm detaches the object so Gson reads plain field values
                        // instead of a managed proxy.
                        serializer.toJson(realm.copyFromRealm(realmObject), realmObjectClass, writer);
                    }
                    writer.endArray();
                    // Flush, not close. Closing the writer would close the zip stream before the
                    // other entries are written.
                    writer.flush();
                    zipOutputStream.closeEntry();
                }
                zipOutputStream.close();

                // The realm is closed only after the loop. If an IOException is thrown, this line
                // and the zip close are skipped.
                realm.close();
                return file;
            }
        });
    }

    private io.reactivex.Observable<Boolean> restoreBackup(final Intent data) {
        // Reverses createBackupFile. Each zip entry name is mapped back to a model class, its JSON
        // array is read, and every element is upserted.
        return io.reactivex.Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws IOException {
                Realm realm = Realm.getDefaultInstance();
                com.google.gson.Gson serializer = new com.google.gson.Gson();
                // The URI comes from the picker result, so the stream is opened through the
                // content resolver and not as a file path.
                InputStream inputStream =
                        getActivity().getContentResolver().openInputStream(data.getData());
                ZipInputStream zipInputStream = new ZipInputStream(inputStream);
                ZipEntry zipEntry;
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    String entryName = zipEntry.getName();
                    // The class name is the part before the first dot. For example, "Plate.json"
                    // becomes "Plate", which is then looked up under the app package plus
                    // ".data.model.".
                    String[] filenameParts = entryName.split("\\.");
                    final String className = filenameParts.length > 0 ? filenameParts[0] : null;
                    if (className != null) {
                        String fullyQualifiedClassName =
                                getContext().getPackageName() + ".data.model." + className;
                        // An entry whose name does not resolve to a class raises
                        // ClassNotFoundException. It is skipped by the empty catch, and the loop
                        // moves on to the next entry.
                        try {
                            Class<? extends RealmModel> realmObjectClass =
                                    (Class<? extends RealmModel>) Class.forName(fullyQualifiedClassName);
                            // ZipInputStream reports end of data at the end of the current entry,
                            // so this reader sees only this entry's JSON. It is not closed,
                            // because that would close the zip stream.
                            Reader reader = new InputStreamReader(zipInputStream);
                            com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(reader);
                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                // Each element is upserted in its own transaction, so rows already
                                // written stay if a later one fails to parse.
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.insertOrUpdate((RealmModel) serializer.fromJson(jsonReader, realmObjectClass));
                                    }
                                });
                            }

                            // Keep only the last stored preferences object
                            if (realmObjectClass.equals(UserPreferences.class)) {
                                // UserPreferences can end up with several rows after an upsert.
                                // The deletion runs in one transaction on the live results, which
                                // shrink after each delete.
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        RealmResults<UserPreferences> results = realm.where(
                                                UserPreferences.class).findAll();
                                        // Deletes the first element until one is left. For
                                        // example, with 3 rows, two deletes leave only the row
                                        // that was third.
                                        while (results.size() > 1) {
                                            UserPreferences userPreferences = results.get(0);
                                            userPreferences.deleteFromRealm();
                                        }
                                    }
                                });
                            }
                        } catch (ClassNotFoundException ignored) {
                        }
                    }

                    // Closes the entry whether it was imported or skipped, so getNextEntry moves
                    // to the next one.
                    zipInputStream.closeEntry();
                }

                zipInputStream.close();
                realm.close();

                return true;
            }
        });
    }

    private void showBackupProgress() {
        // The button is made INVISIBLE rather than GONE, so the layout keeps its space while the
        // progress is shown in its place.
        TransitionManager.beginDelayedTransition((ViewGroup) getView());
        backupProgressBar.setVisibility(View.VISIBLE);
        backupProgressTextView.setVisibility(View.VISIBLE);
        backupButton.setVisibility(View.INVISIBLE);
    }

    private void hideBackupProgress() {
        TransitionManager.beginDelayedTransition((ViewGroup) getView());
        backupProgressBar.setVisibility(View.INVISIBLE);
        backupProgressTextView.setVisibility(View.INVISIBLE);
        backupButton.setVisibility(View.VISIBLE);
    }

    private void showRestoreProgress() {
        TransitionManager.beginDelayedTransition((ViewGroup) getView());
        restoreProgressBar.setVisibility(View.VISIBLE);
        restoreProgressTextView.setVisibility(View.VISIBLE);
        restoreButton.setVisibility(View.INVISIBLE);
    }

    private void hideRestoreProgress() {
        TransitionManager.beginDelayedTransition((ViewGroup) getView());
        restoreProgressBar.setVisibility(View.INVISIBLE);
        restoreProgressTextView.setVisibility(View.INVISIBLE);
        restoreButton.setVisibility(View.VISIBLE);
    }

    private void shareFile(File file) {
        // The authority string must match a FileProvider declared by the app, and the file in the
        // files directory must fall under the paths that provider exposes.
        Uri uri = FileProvider.getUriForFile(getContext(), "com.ralnevik.workoutapp.fileprovider", file);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("application/zip");

        // The chooser lets the user pick where the zip is sent. The file stays in the files
        // directory afterwards.
        startActivity(Intent.createChooser(intent, getString(R.string.backup_to)));
    }

    private void showRestoreError() {
        Snackbar.make(getView(), R.string.restore_error_message, Snackbar.LENGTH_LONG).show();
    }

    private void showRestoreSuccess() {
        Snackbar.make(getView(), R.string.restore_success_message, Snackbar.LENGTH_LONG).show();
    }
}
