/*
 * Every call shares the one Realm that start opens. loadMeasurements hands the view Realm's
 * auto-updating query result, and the two writes run as synchronous transactions on that same
 * Realm.
 */
package measurementlist;

import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.data.model.MeasurementLog;

import io.realm.Realm;

/**
 * The measurements list's presenter: lists every measurement, marks one tracked or not, and deletes
 * a custom one together with its logs.
 */
public class MeasurementsPresenterImpl implements MeasurementsPresenter {

    private final MeasurementsView view;
    /**
     * Null until start runs.
     */
    private Realm realm;

    public MeasurementsPresenterImpl(MeasurementsView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void stop() {
        realm.close();
    }

    @Override
    public void loadMeasurements() {
        // All measurements, with no filter or sort. The results stay usable only while this Realm
        // is open.
        view.showMeasurements(realm.where(Measurement.class).findAll());
    }

    @Override
    public void setMeasurementTracked(final Measurement measurement, final Boolean tracked) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The measurement must be a managed object of this Realm, such as one from
                // loadMeasurements, for the change to be written.
                measurement.setTracked(tracked);
            }
        });
    }

    @Override
    public void deleteMeasurement(final Measurement measurement) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The logs are deleted first, while the measurement's id can still be read; once
                // deleteFromRealm runs, the object is no longer valid.
                realm.where(MeasurementLog.class).equalTo("measurement.id", measurement.getId()).findAll().deleteAllFromRealm();
                measurement.deleteFromRealm();
            }
        });
    }
}
