/*
 * Hosts the photo picker fragment and attaches a presenter to it. Back is routed to the fragment
 * so that leaving returns the selected photo. A new presenter is built on each onCreate, including
 * after recreation, and it registers itself with the fragment.
 */
package com.ralnevik.workoutapp.photopicker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;

public class PhotoPickerActivity extends AppCompatActivity {

  private PhotoPickerFragment photoPickerFragment;

  @Override
  public void onBackPressed() {
    photoPickerFragment.finishWithSelectedPhoto();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_single_fragment);
    photoPickerFragment =
        (PhotoPickerFragment) getSupportFragmentManager().findFragmentById(R.id.content_layout);
    if (photoPickerFragment == null) {
      photoPickerFragment = PhotoPickerFragment.newInstance();
      getSupportFragmentManager().beginTransaction()
          .add(R.id.content_layout, photoPickerFragment)
          .commit();
    }

    new PhotoPickerPresenterImpl(photoPickerFragment, ProvidersModule.createFragmentComponent());
  }
}
