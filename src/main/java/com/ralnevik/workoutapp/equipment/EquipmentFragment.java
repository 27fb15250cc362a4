/*
 * Shows the equipment choices in a bottom sheet and reports the chosen one back to its owner. The
 * starting selection travels in the fragment arguments, and onCreate builds a presenter that
 * registers itself through setPresenter. Taps flow from the controller to selectOption and on to
 * the presenter, which calls back onEquipmentSelected and then closeScreen, so every choice both
 * notifies the SelectionListener and dismisses the sheet.
 */
package com.ralnevik.workoutapp.equipment;

import ui.GridSpacingItemDecoration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyRecyclerView;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.coachassessment.viewmodel.EquipmentType;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class EquipmentFragment extends BottomSheetDialogFragment implements EquipmentView, EquipmentController.OptionListener {
    public static String TAG = "EQUIPMENT_FRAGMENT";
    @BindView(R.id.equipmentRecyclerView)
    EpoxyRecyclerView equipmentRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private EquipmentController controller;
    private EquipmentPresenter presenter;
    private SelectionListener selectionListener;

    /**
     * The selection goes into the arguments bundle rather than a field, so it survives the
     * fragment being re-created; a null selection is allowed and means nothing is chosen.
     */
    public static EquipmentFragment newInstance(EquipmentType selectedEquipmentOption) {
        EquipmentFragment f = new EquipmentFragment();
        Bundle args = new Bundle();
        args.putSerializable("SELECTED_EQUIPMENT_OPTION", selectedEquipmentOption);
        f.setArguments(args);
        return f;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void setPresenter(EquipmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EquipmentType selectedEquipmentOption = (EquipmentType) getArguments().getSerializable("SELECTED_EQUIPMENT_OPTION");
        // The presenter is not kept here; its constructor calls setPresenter on this fragment,
        // which is how the presenter field gets its value.
        new EquipmentPresenterImpl(this, selectedEquipmentOption);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // presenter must already be set, which onCreate guarantees by running before view creation.
        presenter.onStart();

        View view = inflater.inflate(R.layout.fragment_equipment, container, false);
        ButterKnife.bind(this, view);

        toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        toolbar.inflateMenu(R.menu.equipment_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_clear:
                        // Passing null clears the selection. The clear item is only visible while
                        // something is selected, so the presenter sees null differ from its stored
                        // value and stores null.
                        presenter.selectOption(null);
                        return true;
                    default:
                        return false;
                }
            }
        });

        controller = new EquipmentController(getContext(), this);
        // The controller's span count and the layout manager's column count must both be two, or
        // the span lookup would size items against the wrong grid.
        controller.setSpanCount(2);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(controller.getSpanSizeLookup());
        equipmentRecyclerView.setLayoutManager(layoutManager);
        equipmentRecyclerView.addItemDecoration(new GridSpacingItemDecoration(
                getContext().getResources().getDimensionPixelSize(R.dimen.material_grid)));
        equipmentRecyclerView.setAdapter(controller.getAdapter());

        // Loaded only after the toolbar is bound and the controller exists, because showOptions
        // writes to both.
        presenter.loadOptions();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onStop();
    }

    @Override
    public void closeScreen() {
        dismiss();
    }

    @Override
    public void onEquipmentSelected(EquipmentType option) {
        // The listener is optional; without one the choice is dropped, though the presenter still
        // closes the sheet.
        if (selectionListener != null) {
            selectionListener.selectOption(option);
        }
    }

    @Override
    public void selectOption(EquipmentType value) {
        presenter.selectOption(value);
    }

    @Override
    public void showOptions(EquipmentType[] equipmentOptions, EquipmentType selectedEquipmentOption) {
        toolbar.getMenu().findItem(R.id.action_clear).setVisible(selectedEquipmentOption != null);

        controller.setEquipmentOptions(equipmentOptions);
        controller.setSelectedEquipmentOption(selectedEquipmentOption);
        // Both values are stored before the rebuild so buildModels sees a matching pair; five
        // types with DUMBBELLS selected yield five models, only the dumbbells one marked.
        controller.requestModelBuild();
    }

    public interface SelectionListener {
        void selectOption(EquipmentType option);
    }
}
