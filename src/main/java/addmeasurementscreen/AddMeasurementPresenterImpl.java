/*
 * Holds one Realm instance from create until destroy. It also keeps a current type, which starts
 * as weight and is replaced by the stored measurement's type on load and by each selection.
 * saveMeasurement writes the name and that type in one synchronous transaction, then closes the
 * screen.
 */
package addmeasurementscreen;

import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.data.model.MeasurementType;

import io.realm.Realm;

import java.util.UUID;

/**
 * Adds a custom measurement (tracked from the start) or edits the one with the given id: its name
 * and type. An empty name is refused.
 */
public class AddMeasurementPresenterImpl implements AddMeasurementPresenter {

    private final AddMeasurementView view;
    private final String measurementId;
    private Realm realm;
    private MeasurementType measurementType = MeasurementType.WEIGHT;

    public AddMeasurementPresenterImpl(AddMeasurementView view, String measurementId) {
        this.view = view;
        this.measurementId = measurementId;
        // The presenter registers itself with the view during construction, before create opens
        // Realm.
        view.setPresenter(this);
    }

    @Override
    public void create() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void destroy() {
        realm.close();
    }

    @Override
    public void loadMeasurement() {
        // A null id means add mode, and an id that matches nothing is treated the same way.
        Measurement measurement = measurementId == null ? null
                : realm.where(Measurement.class).equalTo(Measurement.ID, measurementId).findFirst();
        if (measurement != null) {
            measurementType = measurement.getMeasurementType();
            view.showMeasurement(measurement);
        } else {
            view.showMeasurementType(measurementType);
        }
    }

    @Override
    public void selectMeasurementType(MeasurementType measurementType) {
        this.measurementType = measurementType;
    }

    @Override
    public void saveMeasurement(final String measurementName) {
        if (measurementName == null || measurementName.trim().isEmpty()) {
            view.showMeasurementNameError();
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The row is looked up again through the transaction's Realm. An id that finds
                // nothing gets a new row under a random UUID, not under measurementId.
                Measurement measurement = measurementId == null ? null
                        : realm.where(Measurement.class).equalTo(Measurement.ID, measurementId).findFirst();
                if (measurement == null) {
                    measurement = realm.createObject(Measurement.class, UUID.randomUUID().toString());
                    measurement.setCustom(true);
                    measurement.setTracked(true);
                }
                // The name is stored trimmed, so " Waist " is saved as "Waist".
                measurement.setName(measurementName.trim());
                measurement.setMeasurementType(measurementType);
            }
        });
        view.close();
    }
}
