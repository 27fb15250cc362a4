/*
 * An Epoxy model with no data of its own; it only names model_empty as the layout Epoxy inflates.
 */
package empty;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.R;

/** Empty-state row: a short text saying there is nothing to list yet. */
public class EmptyModel extends EpoxyModel<View> {
    @Override
    protected int getDefaultLayout() {
        return R.layout.model_empty;
    }
}
