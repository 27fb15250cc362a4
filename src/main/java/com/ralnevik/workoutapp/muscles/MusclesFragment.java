/*
 * Shows the muscle grid in a bottom sheet and returns the picked muscle to an optional listener.
 * newInstance stores the starting selection in the arguments. onCreate turns it into a presenter,
 * which registers itself through setPresenter. onCreateView binds the views, sets up the toolbar
 * and a three-column grid, then asks the presenter to load muscles, and the presenter answers
 * through showMuscles. A tap runs through onMuscleClick, presenter.selectMuscle and
 * onMuscleSelectionChanged to the listener, and the presenter then calls close.
 */
package com.ralnevik.workoutapp.muscles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class MusclesFragment extends BottomSheetDialogFragment implements MusclesView, MusclesController.OnMuscleClickListener {
  public static String TAG = "MUSCLES_FRAGMENT";

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.muscles_recycler_view)
  EpoxyRecyclerView musclesRecyclerView;

  private MusclesController muscleController;
  private MusclesPresenter presenter;
  /**
   * If no listener is set, selection changes are dropped, but the sheet still closes.
   */
  private MusclesFragment.OnMuscleSelectedListener listener;

  public static MusclesFragment newInstance(Muscle muscle) {
    MusclesFragment fragment = new MusclesFragment();
    Bundle bundle = new Bundle();
    // A null muscle is allowed and means nothing is selected; onCreate reads it back under the
    // same key.
    bundle.putSerializable("SELECTED_MUSCLE", muscle);
    fragment.setArguments(bundle);

    return fragment;
  }

  public void setListener(MusclesFragment.OnMuscleSelectedListener listener) {
    this.listener = listener;
  }

  @Override
  public void setPresenter(MusclesPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Muscle muscle = (Muscle) getArguments().getSerializable("SELECTED_MUSCLE");
    // The instance is not stored here because its constructor calls setPresenter(this); this must
    // happen before onCreateView, which uses presenter.
    new MusclesPresenterImpl(this, muscle);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    presenter.attach();

    View view = inflater.inflate(R.layout.fragment_muscles, container, false);
    ButterKnife.bind(this, view);

    toolbar.setNavigationIcon(R.drawable.ic_close_24dp);
    toolbar.setNavigationOnClickListener(v -> dismiss());
    toolbar.inflateMenu(R.menu.muscles_menu);
    toolbar.setOnMenuItemClickListener(item -> {
      switch(item.getItemId()) {
        case R.id.select_none:
          // Passing null always leaves no selection, since the presenter sets null whether or not
          // something was selected.
          presenter.selectMuscle(null);
          return true;
      }
      return false;
    });

    muscleController = new MusclesController(getContext(), this);
    // The controller's span count must match the layout manager's three columns, so that headers
    // returning totalSpanCount fill exactly one row.
    muscleController.setSpanCount(3);

    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
    gridLayoutManager.setSpanSizeLookup(muscleController.getSpanSizeLookup());
    musclesRecyclerView.setLayoutManager(gridLayoutManager);
    musclesRecyclerView.setAdapter(muscleController.getAdapter());

    // This call comes last because the presenter calls showMuscles at once, and that uses both
    // toolbar and muscleController.
    presenter.loadMuscles();

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    presenter.detach();
  }

  @Override
  public void close() {
    dismiss();
  }

  @Override
  public void onMuscleSelectionChanged(Muscle selectedMuscle) {
    if (listener != null) {
      listener.onMuscleSelected(selectedMuscle);
    }
  }

  @Override
  public void onMuscleClick(Muscle muscle) {
    presenter.selectMuscle(muscle);
  }

  @Override
  public void showMuscles(Muscle[] upperBodyMuscles, Muscle[] lowerBodyMuscles, Muscle[] otherMuscles, Muscle selectedMuscle) {
    // Select none is shown only while a muscle is selected.
    toolbar.getMenu().findItem(R.id.select_none).setVisible(selectedMuscle != null);

    muscleController.setUpperBodyMuscles(upperBodyMuscles);
    muscleController.setLowerBodyMuscles(lowerBodyMuscles);
    muscleController.setOtherMuscles(otherMuscles);
    muscleController.setSelectedMuscle(selectedMuscle);
    // This triggers buildModels, which reads the four values set just above.
    muscleController.requestModelBuild();
  }

  public interface OnMuscleSelectedListener {
    void onMuscleSelected(Muscle muscle);
  }
}
