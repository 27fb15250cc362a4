/*
 * Builds an AlertDialog through MaterialAlertDialogBuilder and wraps it, so the selection callback
 * receives the wrapper and can dismiss it. The Builder collects the title, items, optional text
 * colour and callback, and show creates, displays and returns the dialog in one step.
 */
package dialogs;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** A titled dialog listing texts; picking one closes it and reports the choice. */
public class ListDialog {

    /**
     * view is always null in this class's only call, and which is the index into the items given
     * to the builder.
     */
    public interface ListCallback {
        void onSelection(ListDialog dialog, View view, int which, CharSequence text);
    }

    private final AlertDialog dialog;

    private ListDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private int title;
        /**
         * Defaults to an empty array, so show works when items was never called and gives a dialog
         * with no rows.
         */
        private CharSequence[] items = new CharSequence[0];
        /**
         * Boxed, so null means the row layout keeps its own text colour.
         */
        private Integer itemsColor;
        private ListCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int title) {
            this.title = title;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsColor(int color) {
            this.itemsColor = color;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.callback = callback;
            return this;
        }

        public ListDialog show() {
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(context,
                    android.R.layout.simple_list_item_1, items) {
                @Override
                public View getView(int position, View convertView, android.view.ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    if (itemsColor != null) {
                        ((TextView) view).setTextColor(itemsColor);
                    }
                    return view;
                }
            };
            // The one-element array lets the click lambda reach the wrapper, which exists only
            // after create returns.
            final ListDialog[] shown = new ListDialog[1];
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                    .setTitle(title)
                    .setAdapter(adapter, (d, which) -> {
                        // Without a callback, picking an item reports nothing.
                        if (callback != null) {
                            callback.onSelection(shown[0], null, which, items[which]);
                        }
                    })
                    .create();
            // Assigned before show, so no click can arrive while shown[0] is still null.
            shown[0] = new ListDialog(alertDialog);
            alertDialog.show();
            return shown[0];
        }
    }
}
