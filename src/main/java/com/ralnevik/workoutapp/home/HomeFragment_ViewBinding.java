/*
 * Binds and releases HomeFragment's four view fields for ButterKnife. The constructor looks each
 * view up by id in the inflated layout and checks its type, failing if a view is missing or has
 * another type. unbind clears the fields and the target, so a second call does nothing.
 */
package com.ralnevik.workoutapp.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // The field names in the messages only label errors; the lookup itself is by resource id.
        target.premiumLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.premium_layout, "field 'premiumLayout'", ViewGroup.class);
        target.goPremiumButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.go_premium_button, "field 'goPremiumButton'", Button.class);
        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.homeRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.home_recycler_view, "field 'homeRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if(target != null) {
            target.premiumLayout = null;
            target.goPremiumButton = null;
            target.toolbar = null;
            target.homeRecyclerView = null;
            this.target = null;
        }
    }
}
