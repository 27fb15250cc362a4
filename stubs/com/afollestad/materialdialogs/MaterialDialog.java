// Stand-in for material-dialogs 0.9.6.0 MaterialDialog (core), whose published build is made for the
// pre-AndroidX support library (its list dialogs need android.support.v7 RecyclerView) and so cannot
// be shown here: the members the app calls (a titled list of items with a selection callback and a
// negative button), shown as an AndroidX AlertDialog.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

/**
 * Unlike the library's MaterialDialog, which is itself a Dialog, this only wraps an AndroidX
 * AlertDialog and offers nothing beyond show and dismiss.
 */
public class MaterialDialog {
    public interface ListCallback {
        void onSelection(@NonNull MaterialDialog dialog, @NonNull View itemView, int position, @NonNull CharSequence text);
    }

    private final AlertDialog dialog;

    private MaterialDialog(Builder builder) {
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.context);
        if (builder.title != 0) {
            alert.setTitle(builder.title);
        }
        if (builder.negativeText != 0) {
            alert.setNegativeButton(builder.negativeText, (d, which) -> d.dismiss());
        }
        if (builder.items != null) {
            alert.setItems(builder.items, (d, which) -> {
                if (builder.callback != null) {
                    View itemView = ((AlertDialog) d).getListView().getChildAt(which);
                    builder.callback.onSelection(this, itemView, which, builder.items[which]);
                }
            });
        }
        dialog = alert.create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private int title;
        private int negativeText;
        private CharSequence[] items;
        private ListCallback callback;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder title(@StringRes int title) {
            this.title = title;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsCallback(@NonNull ListCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder negativeText(@StringRes int negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog materialDialog = new MaterialDialog(this);
            materialDialog.show();
            return materialDialog;
        }
    }
}
