/*
 * Hosts the view-statistics onboarding step: onCreate puts a ViewStatisticsFragment into the
 * container layout and pairs it with a ViewStatisticsPresenterImpl.
 */
package com.ralnevik.workoutapp.onboarding.viewstatistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.R;

public class ViewStatisticsActivity extends AppCompatActivity {

  public static void start(Context context) {
    Intent intent = new Intent(context, ViewStatisticsActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_view_statistics);

    ViewStatisticsFragment viewStatisticsFragment =
      (ViewStatisticsFragment) getSupportFragmentManager().findFragmentById(R.id.containerLayout);
    // After a configuration change the restored fragment is reused; a new one is added only when
    // the container holds none.
    if (viewStatisticsFragment == null) {
      // Create the fragment
      viewStatisticsFragment = ViewStatisticsFragment.newInstance();
      // The transaction is committed asynchronously, so the presenter below is created before the
      // fragment's onCreateView, which starts that presenter immediately.
      getSupportFragmentManager().beginTransaction().add(R.id.containerLayout, viewStatisticsFragment).commit();
    }

    // Create the presenter
    new ViewStatisticsPresenterImpl(viewStatisticsFragment);
  }
}
