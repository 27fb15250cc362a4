/*
 * Passes one spacing value as both arguments of ItemSpacingDecoration.
 */
package widgets;

import decoration.ItemSpacingDecoration;

/** The item spacing decoration with the same spacing between items and at the list's ends. */
public class SpacingItemDecoration extends ItemSpacingDecoration {

    public SpacingItemDecoration(int spacing) {
        super(spacing, spacing);
    }
}
