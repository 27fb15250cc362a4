/*
 * Formats a color int as uppercase "#RRGGBB", dropping alpha: 0xFF336699 gives "#336699".
 */
package app.text;

public class HexColor {

    public static String toHexString(int color) {
        color &= 0x00FFFFFF;
        return String.format("#%06X", color);
    }
}
