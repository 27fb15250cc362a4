/*
 * Converts between kilograms and pounds, and estimates a one-rep max as weight / (1.0278 − 0.0278
 * × reps); one rep returns weight unchanged.
 */
package app.text;

public class WeightUnits {

    public static float kgToLb(float kg) {
        return kg * 2.20462442f;
    }

    public static float lbToKg(float lb) {
        return lb * 0.453592f;
    }

    public static float estimateOneRepMax(float weight, int reps) {
        return weight / (1.0278f - 0.0278f * reps);
    }
}
