/*
 * Epoxy hands the item view to bindView, which keeps it and binds the ButterKnife fields. The
 * getters return that view or its context, so they work only after bindView has run.
 */
package base;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;

/** Epoxy holder that binds its ButterKnife fields to the item view. */
public abstract class BaseHolder extends EpoxyHolder {
    private View itemView;

    /**
     * Subclasses that override this must call it, or their fields stay unbound and itemView stays
     * null.
     */
    @CallSuper
    @Override
    protected void bindView(View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

    public View getItemView() {
        return itemView;
    }

    public View getView() {
        return itemView;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public Context context() {
        return itemView.getContext();
    }
}
