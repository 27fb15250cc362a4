/*
 * Loads the WorkoutSessionSet named by the argument id from a Realm opened in onCreateView and
 * closed in onDestroyView. It lists one option per entry of VALUES through an EpoxyController.
 * Each option's title, description and colour come from the same index, and the option equal to
 * the set's current RPE is marked. A click toggles the value in a transaction, tells the listener
 * and closes the sheet.
 */
package com.ralnevik.workoutapp.rpe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;
import com.ralnevik.workoutapp.rpe.viewmodel.RpeOptionModelBuilder;

import io.realm.Realm;

/**
 * Picks the rate of perceived exertion of one set: the options run from 10 (no reps left) down to
 * the 5-6 and 1-4 ranges. Picking one stores it on the set, picking the chosen one again clears it;
 * the listener then hears of the changed set.
 */
public class RpeFragment extends BottomSheetDialogFragment {

    private static final String WORKOUT_SESSION_SET = "WORKOUT_SESSION_SET";
    /**
     * VALUES, TITLES and DESCRIPTIONS are parallel and must keep the same length and order. Index
     * 7 pairs 6f with the 5-6 texts, and index 8 pairs 4f with the 1-4 texts.
     */
    static final float[] VALUES = {10f, 9.5f, 9f, 8.5f, 8f, 7.5f, 7f, 6f, 4f};
    private static final int[] TITLES = {R.string.rpe_10_title, R.string.rpe_9_5_title, R.string.rpe_9_title,
            R.string.rpe_8_5_title, R.string.rpe_8_title, R.string.rpe_7_5_title, R.string.rpe_7_title,
            R.string.rpe_5_6_title, R.string.rpe_1_4_title};
    private static final int[] DESCRIPTIONS = {R.string.rpe_10_description, R.string.rpe_9_5_description,
            R.string.rpe_9_description, R.string.rpe_8_5_description, R.string.rpe_8_description,
            R.string.rpe_7_5_description, R.string.rpe_7_description, R.string.rpe_5_6_description,
            R.string.rpe_1_4_description};

    /**
     * Called after the set's RPE has changed, with the same managed set object.
     */
    public interface RpeSetListener {
        void onSetUpdated(WorkoutSessionSet updatedSet);
    }

    /**
     * Optional: set through setListener and skipped when null.
     */
    private RpeSetListener listener;
    private Realm realm;
    private WorkoutSessionSet workoutSessionSet;

    public static RpeFragment newInstance(String workoutSessionSetId) {
        RpeFragment fragment = new RpeFragment();
        Bundle arguments = new Bundle();
        arguments.putString(WORKOUT_SESSION_SET, workoutSessionSetId);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setListener(RpeSetListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        realm = Realm.getDefaultInstance();
        // findFirst gives null for an unknown id. In that case no option is marked, and a click
        // only closes the sheet.
        workoutSessionSet = realm.where(WorkoutSessionSet.class)
                .equalTo("id", requireArguments().getString(WORKOUT_SESSION_SET)).findFirst();
        View view = inflater.inflate(R.layout.fragment_rpe, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rpe_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        EpoxyController controller = new EpoxyController() {
            @Override
            protected void buildModels() {
                Float current = workoutSessionSet != null ? workoutSessionSet.getRpe() : null;
                for (int i = 0; i < VALUES.length; i++) {
                    final float value = VALUES[i];
                    // The array index is the model id, which stays stable because the arrays never
                    // change order. current == value unboxes the Float and compares exactly, which
                    // holds here because a stored value can only come from VALUES.
                    new RpeOptionModelBuilder()
                            .id(i)
                            .setValue(value)
                            .setTitle(getString(TITLES[i]))
                            .setDescription(getString(DESCRIPTIONS[i]))
                            .setColorResource(colorOf(value))
                            .setSelected(current != null && current == value)
                            .setClickListener(v -> onRpeSelected(value))
                            .addTo(this);
                }
            }
        };
        recyclerView.setAdapter(controller.getAdapter());
        // The models exist only after this request; without it the list stays empty.
        controller.requestModelBuild();
        return view;
    }

    /**
     * 10 and 9.5 are maximal, 9 to 8 hard, 7.5 and 7 moderate, and 6 and 4 light.
     */
    private static int colorOf(float value) {
        if (value >= 9.5f) {
            return R.color.rpe_maximal;
        } else if (value >= 8f) {
            return R.color.rpe_hard;
        } else if (value >= 7f) {
            return R.color.rpe_moderate;
        }
        return R.color.rpe_light;
    }

    private void onRpeSelected(float value) {
        if (workoutSessionSet != null) {
            realm.executeTransaction(r -> {
                // Picking the stored value again sets null. Choosing 8 on a set at 8 clears it,
                // while choosing 9 replaces it.
                Float current = workoutSessionSet.getRpe();
                workoutSessionSet.setRpe(current != null && current == value ? null : value);
            });
            if (listener != null) {
                // Called after executeTransaction has returned, so the change is already
                // committed.
                listener.onSetUpdated(workoutSessionSet);
            }
        }
        // The sheet closes on every pick, even when there is no set.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with getDefaultInstance in onCreateView; the set object can't be used after this.
        realm.close();
    }
}
