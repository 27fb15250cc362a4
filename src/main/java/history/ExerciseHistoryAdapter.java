package history;

import adapters.SupersetAdapter;

/** The history rows; the ViewBinder adapter as it is. */
public class ExerciseHistoryAdapter extends SupersetAdapter {
}
