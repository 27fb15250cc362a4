package addbarscreen;

import com.ralnevik.workoutapp.data.model.Bar;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;

import io.realm.Realm;

import java.util.UUID;

/**
 * Saves a bar of the given weight as a custom bar of the unit, or changes the weight of the bar
 * given by id; a weight that another bar of the unit already has is refused.
 */
public class AddBarPresenterImpl implements AddBarPresenter {
    private final AddBarView view;
    private final MeasurementUnit unit;
    private final String barId;
    private Realm realm;

    public AddBarPresenterImpl(AddBarView view, MeasurementUnit unit, String barId) {
        this.view = view;
        this.unit = unit;
        this.barId = barId;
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

    private Bar findBar() {
        return barId == null ? null : realm.where(Bar.class).equalTo(Bar.ID, barId).findFirst();
    }

    @Override
    public void loadBar() {
        Bar bar = findBar();
        if (bar != null) {
            view.showBar(bar);
        } else {
            view.showMeasurementUnit(unit);
        }
    }

    @Override
    public void saveBar(final Float weight) {
        if (weight == null || weight <= 0) {
            return;
        }
        final Bar bar = findBar();
        final MeasurementUnit barUnit = bar != null ? bar.getMeasurementUnit() : unit;
        for (Bar other : realm.where(Bar.class).equalTo(Bar.MEASUREMENT_UNIT, barUnit.toString()).findAll()) {
            if (other != bar && Math.round(other.getWeight() * 100) == Math.round(weight * 100)) {
                view.showBarExistsError();
                return;
            }
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Bar saved = bar != null ? bar : realm.createObject(Bar.class, UUID.randomUUID().toString());
                saved.setWeight(weight);
                saved.setMeasurementUnit(barUnit);
                saved.setCustom(true);
            }
        });
        view.close();
    }
}
