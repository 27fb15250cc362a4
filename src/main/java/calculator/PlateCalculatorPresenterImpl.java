/*
 * Runs the plate calculator against a Realm that start opens and stop closes, so every other call
 * must come between the two. Bars and plates are always read for the weight unit in preferences,
 * heaviest first. The selected bar is taken off the weight, and a memoised backtracking search
 * splits the rest over the available plates. Each edit runs in its own write transaction.
 */
package calculator;

import app.preferences.AppPreferences;

import com.ralnevik.workoutapp.data.model.Bar;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.Plate;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The plate calculator's presenter: bars and plates of the user's weight unit from the store, the
 * free-use notice, and the plates per side for a weight.
 */
public class PlateCalculatorPresenterImpl implements PlateCalculatorPresenter {
    private final PlateCalculatorView view;
    private final AppPreferences preferences;
    private Realm realm;

    public PlateCalculatorPresenterImpl(PlateCalculatorView view, AppPreferences preferences) {
        this.view = view;
        this.preferences = preferences;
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

    private MeasurementUnit unit() {
        return preferences.getWeightUnit();
    }

    private List<Bar> bars() {
        return realm.where(Bar.class).equalTo(Bar.MEASUREMENT_UNIT, unit().toString())
                .sort(Bar.WEIGHT, Sort.DESCENDING).findAll();
    }

    /**
     * Heaviest first: refresh relies on this order to end on the lightest available plate, and
     * split relies on it to try heavy plates before light ones.
     */
    private List<Plate> plates() {
        return realm.where(Plate.class).equalTo("measurementUnit", unit().toString())
                .sort("weight", Sort.DESCENDING).findAll();
    }

    @Override
    public void refresh() {
        List<Plate> plates = plates();
        // The weight increment is kept only when no plate is available. Otherwise each available
        // plate overwrites it, and because of the descending order the lightest one stays, e.g.
        // available 20, 10 and 2.5 give 2.5.
        float smallestPlate = preferences.getWeightIncrement();
        for (Plate plate : plates) {
            if (plate.isAvailable()) {
                smallestPlate = plate.getWeight();
            }
        }
        view.showContent(bars(), plates, smallestPlate, unit());
        if (preferences.hasPremiumAccess()) {
            view.hideGoPremium();
        } else {
            view.showUsageCount(preferences.getPlateCalculatorFreeUsesLeft());
        }
    }

    @Override
    public void calculatePlatesPerSide(Float weight) {
        // onBarChecked clears the unit's other bars when one is selected, so findFirst gets that
        // bar, or null when none is selected.
        Bar bar = realm.where(Bar.class).equalTo(Bar.MEASUREMENT_UNIT, unit().toString())
                .equalTo(Bar.SELECTED, true).findFirst();
        List<PlateCount> platesPerSide = null;
        if (bar != null && weight != null) {
            List<Plate> available = new ArrayList<>();
            for (Plate plate : plates()) {
                if (plate.isAvailable()) {
                    available.add(plate);
                }
            }
            // The weight entered includes the bar, so only the rest goes on the plates, e.g. 60 on
            // a 20 bar leaves 40, which is 20 per side.
            platesPerSide = split(weight - bar.getWeight(), available);
        }
        // Null means no bar, no weight, or no exact split; the message shown says which, and the
        // list is empty in every case. A weight equal to the bar gives an empty but non-null list,
        // so no message is shown.
        if (platesPerSide == null) {
            view.showPlatesPerSide(Collections.<PlateCount>emptyList());
            if (bar == null) {
                view.showEmptyBars();
            } else if (weight != null) {
                view.showEmptyPlates();
            } else {
                view.hideEmptyMessage();
            }
        } else {
            view.hideEmptyMessage();
            view.showPlatesPerSide(platesPerSide);
        }
    }

    /**
     * Splits the weight on the bar into the same plates on each side, heaviest plates first, each
     * plate used at most half its count per side; null when the plates cannot make it exactly.
     * Weights are compared in hundredths so 1.25 kg plates add up without rounding errors.
     */
    private static List<PlateCount> split(float weightOnBar, List<Plate> plates) {
        // Rounds to hundredths, e.g. 37.5 becomes 3750. An odd count of hundredths or a weight
        // below the bar cannot be split evenly, so 20.25 on a 20 bar (25) gives null.
        int total = Math.round(weightOnBar * 100);
        if (total < 0 || total % 2 != 0) {
            return null;
        }
        int[] counts = new int[plates.size()];
        // The per-side target is half the total; counts is filled in place, one entry per plate in
        // list order.
        if (!fill(plates, 0, total / 2, counts, new HashSet<Long>())) {
            return null;
        }
        List<PlateCount> platesPerSide = new ArrayList<>();
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > 0) {
                platesPerSide.add(new PlateCount(plates.get(i), counts[i]));
            }
        }
        return platesPerSide;
    }

    private static boolean fill(List<Plate> plates, int index, int remaining, int[] counts, Set<Long> failed) {
        if (remaining == 0) {
            return true;
        }
        // Memo key with the index in the high 32 bits and remaining in the low bits; remaining
        // never goes negative, so the two never overlap. A key already in failed cannot reach
        // zero, so that branch is cut.
        long state = ((long) index << 32) | remaining;
        if (index == plates.size() || failed.contains(state)) {
            return false;
        }
        int weight = Math.round(plates.get(index).getWeight() * 100);
        // Each side gets at most half the plates owned (3 plates allow 1) and never more than fits
        // in what remains. A plate of zero weight gets count 0.
        int most = weight <= 0 ? 0 : Math.min(plates.get(index).getNumberOfPlates() / 2, remaining / weight);
        // Tries the largest count first and lowers it on failure, e.g. 2000 per side with a pair
        // of 20s takes one 20 and stops at once.
        for (int count = most; count >= 0; count--) {
            counts[index] = count;
            if (fill(plates, index + 1, remaining - count * weight, counts, failed)) {
                return true;
            }
        }
        // Resetting leaves zeros behind a failed branch, so when a later success returns early,
        // the plates after it read as unused.
        counts[index] = 0;
        failed.add(state);
        return false;
    }

    @Override
    public void onBarChecked(final Bar bar, final Boolean checked) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Selecting a bar first clears every bar of the unit, so at most one stays
                // selected; unchecking changes only this bar.
                if (checked) {
                    for (Bar other : bars()) {
                        other.setSelected(false);
                    }
                }
                bar.setSelected(checked);
            }
        });
    }

    @Override
    public void deleteBar(final Bar bar) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                bar.deleteFromRealm();
            }
        });
    }

    @Override
    public void onPlateAvailabilityChanged(final Plate plate, final Boolean available) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                plate.setAvailable(available);
            }
        });
    }

    @Override
    public void deletePlate(final Plate plate) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                plate.deleteFromRealm();
            }
        });
    }

    @Override
    public void addBar() {
        view.openAddBar(unit());
    }

    @Override
    public void addPlate() {
        view.openAddPlate(unit());
    }
}
