/*
 * Executor that posts each Runnable to the main thread's Looper, so commands run there later, in
 * the order they were posted.
 */
package com.ralnevik.workoutapp.photopicker;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor{

  private final Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public void execute(Runnable command){
    handler.post(command);
  }

}
