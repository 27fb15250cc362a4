/*
 * Pairs a plate with its per-side count. Equality goes by the plate's id and the count, not the
 * plate object, so results from separate queries compare equal.
 */
package calculator;

import com.ralnevik.workoutapp.data.model.Plate;

/** How many of one plate go on each side of the bar. */
public class PlateCount {
    private final Plate plate;
    private final int count;

    public PlateCount(Plate plate, int count) {
        this.plate = plate;
        this.count = count;
    }

    public Plate getPlate() {
        return plate;
    }

    public int getCount() {
        return count;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PlateCount)) {
            return false;
        }
        PlateCount other = (PlateCount) obj;
        return count == other.count && plate.getId().equals(other.plate.getId());
    }

    @Override
    public int hashCode() {
        // Built from the same id and count as equals, so equal values hash alike.
        return plate.getId().hashCode() * 31 + count;
    }
}
