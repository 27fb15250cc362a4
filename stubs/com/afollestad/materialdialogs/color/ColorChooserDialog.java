// Stand-in for material-dialogs 0.9.6.0 ColorChooserDialog (commons), whose published build extends the
// pre-AndroidX support DialogFragment and so cannot be shown from an AndroidX fragment: the members the
// app calls, on AndroidX. The custom colours are shown as a row of swatches; Done hands the chosen colour
// to the ColorCallback parent fragment (or activity), and dismissing tells it so.
package com.afollestad.materialdialogs.color;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class ColorChooserDialog extends DialogFragment {
    public interface ColorCallback {
        void onColorSelection(ColorChooserDialog dialog, int selectedColor);

        void onColorChooserDismissed(ColorChooserDialog dialog);
    }

    private static final String TAG = "[MD_COLOR_CHOOSER]";
    private int selectedColor;

    /**
     * If neither the parent fragment nor the activity implements ColorCallback, this gives null
     * here and the chosen colour and the dismissal are dropped silently. The library instead
     * throws IllegalStateException when the dialog is attached.
     */
    private ColorCallback callback() {
        if (getParentFragment() instanceof ColorCallback) {
            return (ColorCallback) getParentFragment();
        }
        return getActivity() instanceof ColorCallback ? (ColorCallback) getActivity() : null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        selectedColor = savedInstanceState != null ? savedInstanceState.getInt("selected")
                : args.getInt("preselect", Color.BLACK);
        final int[] colors = args.getIntArray("colors");
        final LinearLayout swatches = new LinearLayout(requireContext());
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (final int color : colors) {
            View swatch = new View(requireContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 6, size / 3, size / 6, size / 3);
            swatch.setLayoutParams(params);
            swatch.setTag(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    showSelection(swatches);
                }
            });
            swatches.addView(swatch);
        }
        showSelection(swatches);
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getInt("title"))
                .setView(swatches)
                .setPositiveButton(args.getInt("done"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback() != null) {
                            callback().onColorSelection(ColorChooserDialog.this, selectedColor);
                        }
                    }
                })
                .setNegativeButton(args.getInt("cancel"), null)
                .create();
    }

    /** The chosen swatch is drawn as a ring, the others as filled circles. */
    private void showSelection(LinearLayout swatches) {
        for (int i = 0; i < swatches.getChildCount(); i++) {
            View swatch = swatches.getChildAt(i);
            int color = (Integer) swatch.getTag();
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            if (color == selectedColor) {
                circle.setStroke(swatch.getLayoutParams().width / 8, Color.DKGRAY);
            }
            swatch.setBackground(circle);
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected", selectedColor);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback() != null) {
            callback().onColorChooserDismissed(this);
        }
    }

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder(Context context, int title) {
            args.putInt("title", title);
            args.putInt("done", android.R.string.ok);
            args.putInt("cancel", android.R.string.cancel);
            // If customColors is never called, the dialog shows no swatches at all, whereas the
            // library falls back to its own palette of primary colours.
            args.putIntArray("colors", new int[0]);
        }

        public Builder doneButton(int text) {
            args.putInt("done", text);
            return this;
        }

        public Builder cancelButton(int text) {
            args.putInt("cancel", text);
            return this;
        }

        /** The stand-in offers no free colour input, so there is nothing to turn off. */
        public Builder allowUserColorInput(boolean allow) {
            return this;
        }

        /** The stand-in's buttons keep the theme's colour either way. */
        public Builder dynamicButtonColor(boolean dynamic) {
            return this;
        }

        /** Shades (the second argument) are not offered by the stand-in. */
        public Builder customColors(int[] colors, int[][] subColors) {
            args.putIntArray("colors", colors);
            return this;
        }

        public Builder preselect(int color) {
            args.putInt("preselect", color);
            return this;
        }

        public ColorChooserDialog show(FragmentManager fragmentManager) {
            ColorChooserDialog dialog = new ColorChooserDialog();
            dialog.setArguments(args);
            dialog.show(fragmentManager, TAG);
            return dialog;
        }
    }
}
