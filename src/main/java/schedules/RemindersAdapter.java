package schedules;

import adapter.SupersetAdapter;

/**
 * Adapter of the reminders list (reminder rows and reminder-type rows): the ViewBinder row adapter
 * under the name its caller imports.
 */
public class RemindersAdapter extends SupersetAdapter {
}
