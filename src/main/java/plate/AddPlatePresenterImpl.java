/*
 * One Realm, opened in initialize and closed in dispose, serves both reads and writes. A null
 * plateId means add mode: start shows the unit with two plates, and savePlate creates a new plate.
 * Otherwise start and savePlate each look the plate up again and show the generic error if it is
 * gone. savePlate checks its input first, writes in one transaction, and closes the screen only on
 * success.
 */
package plate;

import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.Plate;

import io.realm.Realm;

import java.util.UUID;

/**
 * Saves a new custom plate (weight, count, colour) of the given unit, available at once, or the
 * plate given by id; only a custom plate's weight can change.
 */
public class AddPlatePresenterImpl implements AddPlatePresenter {
    /** Plates come in pairs, one for each side of the bar. */
    private static final int DEFAULT_NUMBER_OF_PLATES = 2;

    private final AddPlateView view;
    private final MeasurementUnit unit;
    private final String plateId;
    private Realm realm;

    public AddPlatePresenterImpl(AddPlateView view, MeasurementUnit unit, String plateId) {
        this.view = view;
        this.unit = unit;
        this.plateId = plateId;
        view.setPresenter(this);
    }

    @Override
    public void initialize() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void dispose() {
        realm.close();
    }

    private Plate findPlate() {
        return realm.where(Plate.class).equalTo("id", plateId).findFirst();
    }

    @Override
    public void start() {
        if (plateId == null) {
            view.showMeasurementUnit(unit, DEFAULT_NUMBER_OF_PLATES);
            return;
        }
        Plate plate = findPlate();
        if (plate == null) {
            view.showGenericError();
        } else {
            view.showPlate(plate);
        }
    }

    @Override
    public void savePlate(final Float weight, final Integer numberOfPlates, final String color) {
        // Weight and count must both be present and above zero. A weight of 0 and a count of null
        // both lead to the same invalid-weight error.
        if (weight == null || weight <= 0 || numberOfPlates == null || numberOfPlates <= 0) {
            view.showInvalidWeightError();
            return;
        }
        // Looking the plate up again here catches a plate deleted since start.
        final Plate plate = plateId == null ? null : findPlate();
        if (plateId != null && plate == null) {
            view.showGenericError();
            return;
        }
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Plate saved = plate;
                    if (saved == null) {
                        // A new plate gets a random UUID id, the given unit, and is marked custom
                        // and available.
                        saved = realm.createObject(Plate.class, UUID.randomUUID().toString());
                        saved.setMeasurementUnit(unit);
                        saved.setCustom(true);
                        saved.setAvailable(true);
                    }
                    // For a plate that is not custom, the weight is checked above but not stored.
                    if (saved.isCustom()) {
                        saved.setWeight(weight);
                    }
                    // Count and colour are always overwritten; the colour is stored as given, even
                    // null.
                    saved.setNumberOfPlates(numberOfPlates);
                    saved.setColor(color);
                }
            });
        } catch (RuntimeException e) {
            view.showSaveError();
            return;
        }
        view.closeScreen();
    }
}
