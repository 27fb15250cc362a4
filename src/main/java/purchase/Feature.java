/*
 * An immutable value for one premium-screen row: each field is set once in the constructor and
 * only read afterwards.
 */
package purchase;

/**
 * One row of the premium screen: an icon drawn on a colour, a title and a description.
 */
public class Feature {
    /**
     * The two ints are passed through unchanged, and nothing here checks them.
     */
    private final int iconRes;
    private final int colorRes;
    private final String title;
    private final String description;

    public Feature(int iconRes, int colorRes, String title, String description) {
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.title = title;
        this.description = description;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
