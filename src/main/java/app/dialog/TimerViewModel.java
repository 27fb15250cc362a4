/*
 * Drives a countdown timer screen. Number-pad input fills six digits, and CountDownTimer objects
 * count down the duration those digits spell out. Their callbacks publish TimerState snapshots to
 * a StateFlow, each through a compareAndSet retry loop whose copy mask changes only the intended
 * fields. In COUNTDOWN mode a three-second READY phase runs first and then starts the main
 * countdown. Pause, resume, restart, add and remove act on remainingMillis, which the tick
 * callback keeps current. At the end a sound plays, and two seconds later a background task marks
 * the state FINISHED.
 */
package app.dialog;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Vibrator;

import androidx.lifecycle.AndroidViewModel;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import app.text.DateTimeUtils;
import kotlin.jvm.internal.Intrinsics;
import com.ralnevik.workoutapp.R;

public final class TimerViewModel extends AndroidViewModel {

    /**
     * Created in the constructor and released in onCleared. Countdown.onFinish plays it unless
     * beeps are suppressed.
     */
    private final MediaPlayer tickSound;

    /**
     * Starts with every field at its default through mask 1023. Every write goes through a
     * compareAndSet loop.
     */
    private final MutableStateFlow<TimerState> state =
            StateFlowKt.MutableStateFlow(new TimerState(0, 0, 0, 0, 0, 0,
                    null, 0L, 0L, 0L, 1023, null));

    private final StateFlow<TimerState> stateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(state);
    private final int digitCount = 6;
    /**
     * Index 0 holds the ones digit of seconds and index 5 the tens digit of hours, the reverse of
     * TimerState's field order.
     */
    private int[] digits = new int[digitCount];
    /**
     * -1 means nothing has been typed yet, so the next digit clears the preloaded ones. Any other
     * value is the highest filled index, at most 5.
     */
    private int digitsEntered = -1;
    private CountDownTimer readyTimer;
    private CountDownTimer countdownTimer;
    /**
     * Updated by Countdown.onTick, addTime, removeTime and restartTimer, and starts at 0.
     */
    private long remainingMillis;

    private boolean beepSuppressed;

    public TimerViewModel(Application application, long durationMillis, TimerMode timerMode) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(timerMode, "mode");
        long hours = TimeUnit.MILLISECONDS.toHours(durationMillis);
        // Minutes and seconds are what remains after whole hours and whole minutes are removed.
        // For example, 3,725,000 ms gives 1 h, 62 - 60 = 2 min and 3,725 - 3,720 = 5 s.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationMillis));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMillis));

        int[] digits = new int[6];
        // Digits are stored lowest first, so 01:02:05 becomes {5,0,2,0,1,0}. From 100 hours up,
        // hours / 10 exceeds 9 and is stored as is.
        digits[5] = (int) (hours / 10);
        digits[4] = (int) (hours % 10);
        digits[3] = (int) (minutes / 10);
        digits[2] = (int) (minutes % 10);
        digits[1] = (int) (seconds / 10);
        digits[0] = (int) (seconds % 10);
        this.digits = digits;

        tickSound = MediaPlayer.create(application.getApplicationContext(), R.raw.timer_tick);

        // Publishes the preloaded digits first. A separate loop then sets additionalTime to 15000
        // with mask 511, keeping everything else.
        updateState();
        MutableStateFlow<TimerState> mutableLiveData;
        TimerState value;
        do {
            mutableLiveData = this.state;
            value = mutableLiveData.getValue();
        } while (!mutableLiveData.compareAndSet(value, TimerState.copy(value, 0, 0, 0, 0, 0, 0, null, 0L, 0L, 15000L, 511, null)));

        // Only COUNTDOWN mode starts by itself; the other modes wait for a caller.
        if (timerMode == TimerMode.COUNTDOWN) {
            startReadyCountdown();
        }
    }

    private void updateState() {
        MutableStateFlow<TimerState> mutableLiveData;
        TimerState value;
        do {
            mutableLiveData = this.state;
            // Retry loop: if another write lands between getValue and compareAndSet, the copy is
            // rebuilt from the new value. Mask 960 keeps status and the three times and writes the
            // digits, tens of hours first.
            value = mutableLiveData.getValue();
        } while (!mutableLiveData.compareAndSet(value,
                TimerState.copy(value, digits[5], digits[4], digits[3], digits[2], digits[1], digits[0], null, 0L, 0L, 0L, 960, null)));

    }


    private void vibrate() {
        Vibrator vibrator;
        // Looks the service up on every call and does nothing when it is not a Vibrator. The -1
        // repeat index plays the pattern once.
        Object systemService = getApplication().getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (systemService instanceof Vibrator) {
            vibrator = (Vibrator) systemService;
        } else {
            vibrator = null;
        }
        if (vibrator != null) {
            vibrator.vibrate(app.haptics.VibrationPatterns.ALERT, -1);
        }

    }

    private void appendDoubleZero() {
        // Pushes Key.ZERO's value twice. With nothing typed yet, pushDigit drops both as leading
        // zeros, so the press only clears the preloaded digits.
        Number number = Key.ZERO.getValue();
        if (number == null) {
            return;
        }
        int intValue = number.intValue();
        pushDigit(intValue);
        pushDigit(intValue);
    }
    private void pushDigit(int digit) {
        if (this.digitsEntered == -1) {
            clearDigits();
        }
        // Once six digits are entered (digitsEntered 5), further digits are ignored.
        if (this.digitsEntered < this.digitCount - 1) {
            if (this.digitsEntered == -1) {
                Number number = Key.ZERO.getValue();
                if (number != null) {
                    int intValue = number.intValue();
                    // A leading zero is not entered
                    if (digit == intValue) {
                        return;
                    }
                }
            }
            // Shifts the filled digits up one place before the new digit enters at index 0. For
            // example, typing 1 then 2 gives digits[1]=1 and digits[0]=2, read as 00:00:12.
            for (int index = this.digitsEntered; -1 < index; index--) {
                int[] digits = this.digits;
                digits[index + 1] = digits[index];
            }
            this.digitsEntered++;
            this.digits[0] = digit;
        }
    }

    private void clearDigits() {
        // Zeros the digits but leaves digitsEntered as it is.
        int count = this.digitCount;
        for (int index = 0; index < count; index++) {
            this.digits[index] = 0;
        }
    }

    private void backspace() {
        // Shifts the digits down one place, zeros the old top slot and lowers the count. For
        // example, digits[1]=1, digits[0]=2 become digits[0]=1 with digitsEntered 0. At -1 it
        // clears all digits instead and stays at -1.
        if (this.digitsEntered >= 0) {
            for (int index = 0; index < this.digitsEntered; index++) {
                int[] digits = this.digits;
                digits[index] = digits[index + 1];
            }
            this.digits[this.digitsEntered] = 0;
            this.digitsEntered--;
            return;
        }
        clearDigits();
    }

    public final void startCountdown(long durationMillis) {
        // Cancels the READY timer so the main countdown can replace it early. An existing
        // countdownTimer is left alone here; addTime and removeTime cancel it before calling.
        CountDownTimer countDownTimer = this.readyTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        MutableStateFlow<TimerState> mutableLiveData;
        TimerState value;
        do {
            mutableLiveData = this.state;
            value = mutableLiveData.getValue();
        } while (!mutableLiveData.compareAndSet(value, TimerState.copy(value, 0, 0, 0, 0, 0, 0, TimerStatus.COUNTDOWN, durationMillis, durationMillis, 0L, 575, null)));

        // Ticks every 1000 ms. The object is kept so that pause, cancel, restart and the time
        // adjusters can stop it.
        this.countdownTimer = new Countdown(durationMillis, this).start();
    }

    public final void startReadyCountdown() {
        MutableStateFlow<TimerState> mutableLiveData;
        TimerState value;
        do {
            mutableLiveData = this.state;
            value = mutableLiveData.getValue();
        } while (!mutableLiveData.compareAndSet(value, TimerState.copy(value, 0, 0, 0, 0, 0, 0, TimerStatus.READY, 3000L, 3000L, 0L, 575, null)));

        // Three-second timer with one-second ticks, each writing only durationRemaining (mask
        // 767). onFinish starts the main countdown from the digits via getDurationMillis.
        this.readyTimer = new CountDownTimer(3000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                MutableStateFlow<TimerState> mutableLiveData;
                TimerState value;
                do {
                    mutableLiveData = state;
                    value = mutableLiveData.getValue();
                } while (!mutableLiveData.compareAndSet(value, TimerState.copy(value, 0, 0, 0, 0, 0, 0, null, 0L, millisUntilFinished, 0L, 767, null)));

            }

            @Override
            public void onFinish() {
                startCountdown(getDurationMillis());
            }
        }.start();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Both timers are cancelled before the player is released, since Countdown.onFinish calls
        // tickSound.start().
        CountDownTimer countDownTimer = this.readyTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        CountDownTimer countDownTimer2 = this.countdownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        this.tickSound.release();
    }

    public final void addTime(boolean isRunning) {
        // Adds 15000 ms. While running, the countdown restarts from the new total, which also
        // resets duration to that total. Otherwise only durationRemaining is written (mask 767).
        // For example, a paused 40,000 ms becomes 55,000 ms.
        this.remainingMillis += 15000L;
        if (isRunning) {
            CountDownTimer countDownTimer = this.countdownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            startCountdown(this.remainingMillis);
            return;
        }
        MutableStateFlow<TimerState> mutableLiveData;
        TimerState value;
        do {
            mutableLiveData = this.state;
            value = mutableLiveData.getValue();
        } while (!mutableLiveData.compareAndSet(value, TimerState.copy(value, 0, 0, 0, 0, 0, 0, null, 0L, this.remainingMillis, 0L, 767, null)));
    }

    public final void cancelTimer() {
        // Only the main countdown is cancelled. Mask 959 then replaces status alone, setting it to
        // FINISHED.
        CountDownTimer countDownTimer = this.countdownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        MutableStateFlow<TimerState> mutableLiveData;
        TimerState value;
        do {
            mutableLiveData = this.state;
            value = mutableLiveData.getValue();
        } while (!mutableLiveData.compareAndSet(value, TimerState.copy(value, 0, 0, 0, 0, 0, 0, TimerStatus.FINISHED, 0L, 0L, 0L, 959, null)));
    }

    public final long getDurationMillis() {
        // Pairs the digits into hours, minutes and seconds for DateTimeUtils.durationMillis, so
        // {5,0,2,0,1,0} gives (1, 2, 5). Nothing here caps minutes or seconds at 59: typing 9 then
        // 0 passes 90 seconds.
        return DateTimeUtils.durationMillis((this.digits[5] * 10) + this.digits[4], (this.digits[3] * 10) + this.digits[2], (this.digits[1] * 10) + this.digits[0]);
    }

    public final boolean getBeepSuppressed() {
        return this.beepSuppressed;
    }

    public final StateFlow<TimerState> getUiState() {
        return this.stateFlow;
    }

    public final void onNumberPadClick(Key numberPadKey) {
        Intrinsics.checkNotNullParameter(numberPadKey, "numberPadKey");
        // Digit keys carry a value, and keys without one are matched by identity. Any other key
        // changes nothing, yet the digits are republished in every case.
        if (numberPadKey.getValue() != null) {
            pushDigit(numberPadKey.getValue());
        } else if (numberPadKey == Key.DOUBLE_ZERO) {
            appendDoubleZero();
        } else if (numberPadKey == Key.BACKSPACE) {
            backspace();
        }
        updateState();
    }

    public final void pauseTimer() {
        // Cancels the countdown and sets PAUSED only. remainingMillis keeps the last tick's value
        // for resumeTimer.
        CountDownTimer countDownTimer = this.countdownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        MutableStateFlow<TimerState> mutableLiveData;
        TimerState value;
        do {
            mutableLiveData = this.state;
            value = mutableLiveData.getValue();
        } while (!mutableLiveData.compareAndSet(value, TimerState.copy(value, 0, 0, 0, 0, 0, 0, TimerStatus.PAUSED, 0L, 0L, 0L, 959, null)));
    }

    public final void removeTime(boolean isRunning) {
        // Subtracts 15000 ms with no lower bound, so 10,000 ms becomes -5,000 ms. The running and
        // paused branches mirror addTime.
        this.remainingMillis -= 15000L;
        if (isRunning) {
            CountDownTimer countDownTimer = this.countdownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            startCountdown(this.remainingMillis);
            return;
        }
        MutableStateFlow<TimerState> mutableLiveData;
        TimerState value;
        do {
            mutableLiveData = this.state;
            value = mutableLiveData.getValue();
        } while (!mutableLiveData.compareAndSet(value, TimerState.copy(value, 0, 0, 0, 0, 0, 0, null, 0L, this.remainingMillis, 0L, 767, null)));
    }

    public final void restartTimer() {
        CountDownTimer countDownTimer = this.countdownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Leaves the timer PAUSED at the full duration from the digits, with duration and
        // durationRemaining both set; resumeTimer must run to start it again.
        this.remainingMillis = getDurationMillis();
        MutableStateFlow<TimerState> mutableLiveData;
        TimerState value;
        do {
            mutableLiveData = state;
            value = mutableLiveData.getValue();
        } while (!mutableLiveData.compareAndSet(value, TimerState.copy(value, 0, 0, 0, 0, 0, 0, TimerStatus.PAUSED, getDurationMillis(), this.remainingMillis, 0L, 575, null)));
    }

    public final void resumeTimer() {
        // Restarts from remainingMillis, so duration becomes that remainder. The loop after it
        // writes status COUNTDOWN again with mask 959.
        startCountdown(this.remainingMillis);
        MutableStateFlow<TimerState> mutableLiveData;
        TimerState value;
        do {
            mutableLiveData = state;
            value = mutableLiveData.getValue();
        } while (!mutableLiveData.compareAndSet(value, TimerState.copy(value, 0, 0, 0, 0, 0, 0, TimerStatus.COUNTDOWN, 0L, 0L, 0L, 959, null)));
    }

    public final void setBeepSuppressed(boolean beepSuppressed) {
        // Read by Countdown on every tick and at the end, to skip the vibration and the sound.
        this.beepSuppressed = beepSuppressed;
    }


    /**
     * Static nested class that holds the view model explicitly and reads and writes its private
     * fields directly.
     */
    private static final class Countdown extends CountDownTimer {
        final TimerViewModel viewModel;

        Countdown(long durationMillis, TimerViewModel timerViewModel) {
            super(durationMillis, 1000L);
            viewModel = timerViewModel;
        }

        @Override
        public void onFinish() {

            // Writes durationRemaining 0 but leaves status COUNTDOWN; ExpiryTask sets FINISHED two
            // seconds later.
            MutableStateFlow<TimerState> mutableLiveData;
            TimerState value;
            do {
                mutableLiveData = viewModel.state;
                value = mutableLiveData.getValue();
            } while (!mutableLiveData.compareAndSet(value, TimerState.copy(value, 0, 0, 0, 0, 0, 0, null, 0L, 0L, 0L, 767, null)));

            if (!viewModel.getBeepSuppressed()) {
                viewModel.tickSound.start();
            }
            // Each finish creates a new java.util.Timer, so ExpiryTask runs on that timer's
            // background thread rather than on the countdown's.
            new Timer().schedule(new ExpiryTask(viewModel), 2000L);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Saved first so that pause, resume and the time adjusters use the latest value.
            viewModel.remainingMillis = millisUntilFinished;
            // Vibrate once in the last seconds before the end
            if (!viewModel.getBeepSuppressed() && millisUntilFinished > 2000L && millisUntilFinished <= 3000L) {
                // The window (2000, 3000] ms is one tick wide at 1000 ms ticks, so normally one
                // tick falls in it. A tick at 2,950 ms vibrates; one at 1,950 ms does not.
                viewModel.vibrate();
            }
            MutableStateFlow<TimerState> mutableLiveData;
            TimerState value;
            do {
                mutableLiveData = viewModel.state;
                value = mutableLiveData.getValue();
            } while (!mutableLiveData.compareAndSet(value, TimerState.copy(value, 0, 0, 0, 0, 0, 0, null, 0L, viewModel.remainingMillis, 0L, 767, null)));
        }

        /**
         * Runs once, two seconds after Countdown.onFinish, and sets status FINISHED with mask 959.
         * The compareAndSet loop keeps this off-thread write from replacing a concurrent one.
         */
        private static final class ExpiryTask extends TimerTask {
            final TimerViewModel viewModel;

            ExpiryTask(TimerViewModel timerViewModel) {
                super();
                viewModel = timerViewModel;
            }

            @Override
            public void run() {
                MutableStateFlow<TimerState> mutableLiveData;
                TimerState value;
                do {
                    mutableLiveData = viewModel.state;
                    value = mutableLiveData.getValue();
                } while (!mutableLiveData.compareAndSet(value, TimerState.copy(value, 0, 0, 0, 0, 0, 0, TimerStatus.FINISHED, 0L, 0L, 0L, 959, null)));
            }
        }
    }

}
