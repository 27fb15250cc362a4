/*
 * A background span that draws one circle centred in the line box, beneath the text.
 */
package spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/** Calendar day mark: a filled circle of the given radius and colour behind the day's number. */
public class DaySpan implements LineBackgroundSpan {
    private final float radius;
    private final int color;

    public DaySpan(int radius, int color) {
        this.radius = radius;
        this.color = color;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
                               int bottom, CharSequence text, int start, int end, int lineNumber) {
        // The paint is shared with the text drawing, so its colour is restored afterwards;
        // otherwise the day number would be drawn in the circle colour.
        int oldColor = paint.getColor();
        paint.setColor(color);
        // The centre is the midpoint of the line box. For example, left 0, right 40, top 0 and
        // bottom 40 give (20, 20).
        canvas.drawCircle((left + right) / 2f, (top + bottom) / 2f, radius, paint);
        paint.setColor(oldColor);
    }
}
