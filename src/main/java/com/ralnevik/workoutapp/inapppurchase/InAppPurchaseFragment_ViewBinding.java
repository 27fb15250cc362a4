/*
 * Wires the InAppPurchaseFragment's view fields: the constructor looks up each id in the inflated
 * source view and assigns the typed view to the matching field, and unbind sets those fields back
 * to null once. The fragment calls ButterKnife.bind in onCreateView, which is the usual way such a
 * binding is constructed.
 */
package com.ralnevik.workoutapp.inapppurchase;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class InAppPurchaseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private InAppPurchaseFragment target;

  public InAppPurchaseFragment_ViewBinding(InAppPurchaseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different class, and
    // the quoted field name appears in that error message.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_in_app_purchase_constraintLayout, "field 'contentLayout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inAppPurchaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_in_app_purchase_recyclerView, "field 'inAppPurchaseRecyclerView'", RecyclerView.class);
    target.goPremiumCardView = Utils.findRequiredViewAsType(source, R.id.fragment_in_app_purchase_goPremium_cardView, "field 'goPremiumCardView'", CardView.class);
    target.goPremiumTextView = Utils.findRequiredViewAsType(source, R.id.fragment_in_app_purchase_goPremium_textView, "field 'goPremiumTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    InAppPurchaseFragment target = this.target;
    // A second unbind throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views.
    target.contentLayout = null;
    target.toolbar = null;
    target.inAppPurchaseRecyclerView = null;
    target.goPremiumCardView = null;
    target.goPremiumTextView = null;
  }
}
