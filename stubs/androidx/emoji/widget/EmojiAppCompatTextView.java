// Stand-in for androidx.emoji.widget.EmojiAppCompatTextView (androidx.emoji:emoji-appcompat, not served
// here). The app only finds it in a layout and uses it as a TextView (home/viewmodel/WhatsNewModel), so it
// is a plain AppCompatTextView (which already processes emoji through emoji2) with the inflater's
// constructors.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiAppCompatTextView extends AppCompatTextView {

  public EmojiAppCompatTextView(Context context) {
    super(context);
  }

  public EmojiAppCompatTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EmojiAppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
