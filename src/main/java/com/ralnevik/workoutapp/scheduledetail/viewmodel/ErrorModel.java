/*
 * Error row model whose only work is giving retryClickListener to the retry button on bind. A null
 * listener removes any listener that a reused button still had.
 */
package com.ralnevik.workoutapp.scheduledetail.viewmodel;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import base.BaseHolder;

public abstract class ErrorModel extends EpoxyModelWithHolder<ErrorModel.Holder> {
  View.OnClickListener retryClickListener;

  @Override
  public void bind(Holder holder) {
    holder.retryButton.setOnClickListener(retryClickListener);
  }

  static class Holder extends BaseHolder {
    @BindView(R.id.retry_button) Button retryButton;
  }
}
