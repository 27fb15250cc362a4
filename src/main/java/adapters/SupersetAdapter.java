package adapters;

/**
 * The session screens' name for the ViewBinder row adapter: adapter.SupersetAdapter.
 */
public class SupersetAdapter extends adapter.SupersetAdapter {
}
