/*
 * Form fragment for creating or editing a plate, used as the view half of a presenter pair. The
 * presenter has to be set through setPresenter before onCreateView, because onCreateView calls
 * initialize on it. start runs on each resume and dispose runs when the view is destroyed. The
 * presenter then calls back showPlate or showMeasurementUnit to fill the form. The chosen colour
 * is held as a hex string in plateColor, which is set by those two callbacks or by the colour
 * dialog, and is sent with the picker values when Save is tapped.
 */
package com.ralnevik.workoutapp.addplate;

import androidx.transition.TransitionManager;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.text.HexColor;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.NumberPicker;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.Plate;

import java.text.NumberFormat;

import plate.AddPlatePresenter;
import plate.AddPlateView;

import analytics.AnalyticsTracker;

import app.preferences.AppPreferences;

public class AddPlateFragment extends Fragment implements AddPlateView,
        com.afollestad.materialdialogs.color.ColorChooserDialog.ColorCallback {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.error_text_view) TextView errorTextView;
    @BindView(R.id.weight_text_view) TextView weightTextView;
    @BindView(R.id.weight_number_picker) NumberPicker weightNumberPicker;
    @BindView(R.id.number_of_plates_number_picker) NumberPicker numberOfPlatesNumberPicker;
    @BindView(R.id.plate_color_view) View plateColorView;

    private AddPlatePresenter presenter;
    private AppPreferences preferences;
    /**
     * Hex colour string passed to Color.parseColor both for the swatch and as the dialog
     * preselection, so it must be a parseable colour before either one runs.
     */
    private String plateColor;
    private final AnalyticsTracker analytics = ProvidersModule.createTracker();

    public static AddPlateFragment newInstance() {
        return new AddPlateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // This runs before inflation, so the presenter must already be set here or this call
        // throws.
        presenter.initialize();
        preferences = ProvidersModule.createDatabase(getContext());

        View root = inflater.inflate(R.layout.fragment_add_plate, parent, false);
        ButterKnife.bind(this, root);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_white_24dp);
        setHasOptionsMenu(true);

        // The weight picker steps by the increment stored in preferences, which is why preferences
        // are loaded first.
        weightNumberPicker.setInterval(preferences.getWeightIncrement());
        // The plate count moves in steps of 2.
        numberOfPlatesNumberPicker.setInterval(2.0F);

        plateColorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fixed five-colour palette for the dialog. User colour input is turned off below,
                // so every choice comes from this list.
                int[] colors = new int[5];
                colors[0] = getResources().getColor(R.color.color_picker_red);
                colors[1] = getResources().getColor(R.color.color_picker_orange);
                colors[2] = getResources().getColor(R.color.color_picker_yellow);
                colors[3] = getResources().getColor(R.color.color_picker_green);
                colors[4] = getResources().getColor(R.color.color_picker_blue);

                // The selected colour comes back through onColorSelection, because this fragment
                // implements the dialog's callback.
                new com.afollestad.materialdialogs.color.ColorChooserDialog.Builder(getActivity(), R.string.plate_color)
                        .doneButton(R.string.color_picker_plate_color_title)
                        .cancelButton(R.string.button_cancel)
                        .allowUserColorInput(false)
                        .dynamicButtonColor(false)
                        .customColors(colors, null)
                        .preselect(Color.parseColor(plateColor))
                        .show(getChildFragmentManager());
            }
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // start runs on every resume, not only the first time the screen is shown.
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with start in onResume, so the presenter is released each time the view is torn
        // down.
        presenter.dispose();
    }

    @Override
    public void setPresenter(AddPlatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_activity_add_plate, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int i = menuItem.getItemId();
        if (i == R.id.menu_save) {
            savePlate();
            return true;
        } else if (i == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void closeScreen() {
        getActivity().finish();
    }

    @Override
    public void showPlate(Plate plate) {
        this.plateColor = plate.getColor();
        toolbar.setTitle(getString(R.string.activity_title_edit_plate));
        // A custom plate shows only the unit and keeps the weight picker editable. A standard
        // plate shows its fixed weight as larger text and hides the picker.
        if (plate.isCustom()) {
            weightTextView.setText(getString(R.string.custom_plate_weight_unit,
                    plate.getMeasurementUnit().toString()));
        } else {
            weightTextView.setText(getString(R.string.plate_weight_unit,
                    NumberFormat.getInstance().format(plate.getWeight()),
                    plate.getMeasurementUnit().toString()));
            weightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.plate_weight_text_size));
            weightNumberPicker.setVisibility(View.GONE);
        }
        // The value is set even when the picker is hidden, so savePlate still reads the plate's
        // existing weight from it.
        weightNumberPicker.setValue(plate.getWeight());
        numberOfPlatesNumberPicker.setValue(plate.getNumberOfPlates());
        showPlateColor(plateColor);
    }

    @Override
    public void showMeasurementUnit(MeasurementUnit measurementUnit, int numberOfPlates) {
        // A new plate starts out blue, matching the last entry in the dialog palette.
        this.plateColor = HexColor.toHexString(getResources().getColor(R.color.color_picker_blue));
        weightTextView.setText(getString(R.string.custom_plate_weight_unit,
                measurementUnit.toString()));
        numberOfPlatesNumberPicker.setValue(numberOfPlates);
        showPlateColor(plateColor);
    }

    @Override
    public void showInvalidWeightError() {
        // Animates the error text appearing, and the change in layout that comes with it.
        TransitionManager.beginDelayedTransition((ViewGroup) getView());
        errorTextView.setVisibility(View.VISIBLE);
        errorTextView.setText(getString(R.string.warning_invalid_input));
    }

    @Override
    public void showSaveError() {
        TransitionManager.beginDelayedTransition((ViewGroup) getView());
        errorTextView.setVisibility(View.VISIBLE);
        errorTextView.setText(getString(R.string.save_error_message));
    }

    @Override
    public void showGenericError() {
        TransitionManager.beginDelayedTransition((ViewGroup) getView());
        errorTextView.setVisibility(View.VISIBLE);
        errorTextView.setText(getString(R.string.generic_error_message));
    }

    @Override
    public void onColorSelection(com.afollestad.materialdialogs.color.ColorChooserDialog dialog, int color) {
        // The int colour is stored as a hex string so it can be saved and parsed again by
        // showPlateColor.
        this.plateColor = HexColor.toHexString(color);
        showPlateColor(plateColor);
    }

    @Override
    public void onColorChooserDismissed(com.afollestad.materialdialogs.color.ColorChooserDialog dialog) {
    }

    private void savePlate() {
        analytics.track("ADD_PLATE_SAVE_CLICKED");

        // Either picker may return null. The presenter decides whether that input is valid and
        // reports back through showInvalidWeightError.
        Float weight = weightNumberPicker.getValue();
        Float numberOfPlates = numberOfPlatesNumberPicker.getValue();

        // The plate count is cut down to an int, so 4.0 becomes 4. A null count is passed through
        // as null.
        presenter.savePlate(weight, numberOfPlates != null ? numberOfPlates.intValue() : null,
                plateColor);
    }

    private void showPlateColor(String plateColor) {
        // The swatch's background must be a GradientDrawable, or this cast fails. Only its fill
        // colour is changed here.
        GradientDrawable background = (GradientDrawable) plateColorView.getBackground();
        background.setColor(Color.parseColor(plateColor));
    }
}
