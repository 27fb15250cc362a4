/*
 * An Epoxy model that only supplies the header layout. With no bind override, the row shows only
 * what the layout itself holds.
 */
package header;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.R;

/** The coach onboarding's header row: a fixed title and introduction, nothing bound. */
public class HeaderModel extends EpoxyModel<View> {

    @Override
    protected int getDefaultLayout() {
        return R.layout.coach_onboarding_header;
    }
}
