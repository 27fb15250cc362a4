/*
 * Builds the timer dialog in Compose: an entry panel with digit fields and a number pad, then a
 * countdown view with a draining ring and controls. TimerDialogContent gets a TimerViewModel from
 * a Hilt factory seeded with the duration and mode, collects its uiState and picks a panel by
 * status. The INACTIVE status shows the entry panel and every other status shows the countdown
 * view. When the screen pauses, a ready or running countdown is handed to TimerService with the
 * remaining milliseconds, and beeps from the view model are suppressed. On resume the service is
 * stopped and beeps are allowed again.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.text.DateTimeUtils
import com.ralnevik.workoutapp.R
import com.ralnevik.workoutapp.timer.TimerService
import java.util.concurrent.TimeUnit

/**
 * Draws two digits and a unit label in one row, all aligned by baseline so the 20sp unit sits on
 * the same line as the 56sp digits. For example, 0, 5 and the minute label draw "0", "5" and then
 * the label.
 */
@Composable
fun drawValueWithUnit(
    value1: Int,
    value2: Int,
    unit: String
) {
    Row {
        Text(
            text = value1.toString(),
            modifier = Modifier.alignByBaseline(),
            fontSize = 56.sp
        )
        Text(
            text = value2.toString(),
            modifier = Modifier.alignByBaseline(),
            fontSize = 56.sp
        )
        Text(text = unit, modifier = Modifier.alignByBaseline(), fontSize = 20.sp)
    }
}

/**
 * Emits its children straight into the caller's layout, with no container of its own, so they
 * stack in the caller's centered Column. The fields and pad always appear. INPUT mode then adds a
 * right-aligned Cancel/Confirm row, TIMER mode adds a round Start button, and any other mode adds
 * nothing below the pad.
 */
@Composable
fun drawTimerInputPanel(
    mode: TimerMode,
    tensHours: Int,
    onesHours: Int,
    tensMinutes: Int,
    onesMinutes: Int,
    tensSeconds: Int,
    onesSeconds: Int,
    onNumberPadClick: (Key) -> Unit,
    onCancelClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onStartClick: () -> Unit
) {
    TimeFields(
        tensHours,
        onesHours,
        tensMinutes,
        onesMinutes,
        tensSeconds,
        onesSeconds
    )

    Spacer(modifier = Modifier.size(16.dp))
    NumberPad(onNumberPadClick)
    Spacer(modifier = Modifier.size(16.dp))

    // Only INPUT and TIMER get buttons here, so in any other mode the panel has no control that
    // confirms or starts.
    when (mode) {
        TimerMode.INPUT -> {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)
            ) {
                TextButton(
                    onClick = onCancelClick
                ) {
                    Text(text = stringResource(R.string.dialog_button_cancel))
                }

                TextButton(
                    onClick = onConfirmClick
                ) {
                    Text(text = stringResource(R.string.dialog_button_confirm))
                }
            }
            Spacer(modifier = Modifier.size(8.dp))
        }

        TimerMode.TIMER -> {
            FloatingActionButton(
                onClick = onStartClick,
                shape = CircleShape,
                content = { Text("Start") }
            )
            Spacer(modifier = Modifier.size(16.dp))
        }

        else -> {}
    }
}


/**
 * Hosts the whole dialog for one duration and mode. Callers learn of a confirmed duration through
 * onConfirmClick, with the value read from the view model at click time, and of the end of the
 * countdown through onTimerFinished.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimerDialogContent(
    title: String,
    durationMillis: Long,
    mode: TimerMode,
    onCancelClick: () -> Unit,
    onConfirmClick: (Long) -> Unit,
    onTimerFinished: () -> Unit
) {
    // The creation lambda is remembered per durationMillis and mode, and those two values are what
    // the factory's create receives.
    val viewModel = hiltViewModel<TimerViewModel, TimerViewModelFactory>(
        creationCallback = remember(durationMillis, mode) {
            { factory: TimerViewModelFactory -> factory.create(durationMillis, mode) }
        }
    )
    // Collection stops while the lifecycle is below STARTED, so state read in the pause handler is
    // the last value collected before that.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // When the screen comes back, it takes over from the service: beeps are allowed again and the
    // service started on pause is stopped. This also runs on the first resume, when no service was
    // started by this screen.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.beepSuppressed = false
        stopTimerService(context)
    }

    // While the screen is paused, a ready or running countdown is continued by the service.
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
        // A READY timer has not begun counting, so it is started here from the full duration
        // before the service gets that same value. A COUNTDOWN timer hands over only its remaining
        // time. PAUSED, INACTIVE and FINISHED start nothing.
        if (state.status == TimerStatus.READY) {
            viewModel.beepSuppressed = true
            viewModel.startCountdown(viewModel.durationMillis)
            startTimerService(context, viewModel.durationMillis)
        } else if (state.status == TimerStatus.COUNTDOWN) {
            viewModel.beepSuppressed = true
            startTimerService(context, state.durationRemaining)
        }
    }

    // This check runs during composition, so it fires on any composition that sees FINISHED. The
    // dialog below is still drawn in that pass.
    if (state.status == TimerStatus.FINISHED) {
        onTimerFinished()
    }
    Column {
        // Only TIMER and COUNTDOWN modes get an app bar, and its close icon cancels through the
        // view model. INPUT mode shows the title as plain text inside the surface instead.
        if (mode == TimerMode.TIMER || mode == TimerMode.COUNTDOWN) {
            TopAppBar(
                title = { Text(text = title) },
                navigationIcon = {
                    IconButton(onClick = { viewModel.cancelTimer() }) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
            )
        }

        Surface(color = MaterialTheme.colorScheme.background) {
            Column(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (mode == TimerMode.INPUT) {
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        style = MaterialTheme.typography.titleLarge
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                }

                // INACTIVE is the only status that shows digit entry. READY, COUNTDOWN, PAUSED and
                // FINISHED all go to the countdown view.
                if (state.status == TimerStatus.INACTIVE) {
                    drawTimerInputPanel(
                        mode,
                        state.tensHours,
                        state.onesHours,
                        state.tensMinutes,
                        state.onesMinutes,
                        state.tensSeconds,
                        state.onesSeconds,
                        { key: Key -> viewModel.onNumberPadClick(key) },
                        onCancelClick,
                        { onConfirmClick(viewModel.durationMillis) },
                        { viewModel.startReadyCountdown() }
                    )
                } else {
                    showCountDownView(
                        status = state.status,
                        durationMillis = state.duration,
                        remainingMillis = state.durationRemaining,
                        additionalTime = state.additionalTime,
                        onRestartTimerClick = { viewModel.restartTimer() },
                        onAddAdditionalTime = { viewModel.addTime(state.status == TimerStatus.COUNTDOWN) },
                        onRemoveAdditionalTime = { viewModel.removeTime(state.status == TimerStatus.COUNTDOWN) },
                        onPauseTimerClick = { viewModel.pauseTimer() },
                        onResumeTimerClick = { viewModel.resumeTimer() }
                    )
                    Spacer(modifier = Modifier.size(16.dp))
                }
            }
        }
    }
}

/**
 * Shows the progress ring with the time in its center, a restart button, and a row of remove,
 * pause/resume and add buttons. The ring's Animatable starts full at 1f and keeps its value across
 * recompositions. Leaving COUNTDOWN removes that branch's effect, which cancels the drain and
 * freezes the ring. Example: 60000 ms total, paused at 30000 ms left, the ring holds at 0.5. On
 * resume a new drain runs from 0.5 to 0 over 30000 ms.
 */
@Composable
fun showCountDownView(
    status: TimerStatus,
    durationMillis: Long,
    remainingMillis: Long,
    additionalTime: Long,
    onRestartTimerClick: () -> Unit,
    onAddAdditionalTime: () -> Unit,
    onRemoveAdditionalTime: () -> Unit,
    onPauseTimerClick: () -> Unit,
    onResumeTimerClick: () -> Unit
) {
    val progressAnimation = remember { Animatable(1f) }
    when (status) {
        TimerStatus.COUNTDOWN -> {
            // Keyed on the total duration, the drain restarts from the current value only when
            // that duration changes. Its length is the time left, so a ring resumed partway
            // through runs out together with the clock.
            LaunchedEffect(durationMillis) {
                progressAnimation.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(
                        durationMillis = remainingMillis.toInt(),
                        easing = LinearEasing
                    )
                )
            }
        }

        TimerStatus.PAUSED -> {
            // The key changes only when the paused timer moves between showing its full duration
            // and showing less. Whenever remaining equals total, the ring snaps back to full. A
            // pause partway through leaves the ring where the drain stopped.
            LaunchedEffect(durationMillis == remainingMillis) {
                if (durationMillis == remainingMillis) {
                    progressAnimation.snapTo(targetValue = 1f)
                }
            }
        }

        else -> {}
    }
    Column {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                progress = { progressAnimation.value },
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                strokeWidth = 8.dp,
                trackColor = MaterialTheme.colorScheme.surfaceVariant,
                strokeCap = StrokeCap.Round
            )

            // The incoming content waits 90 ms, then fades in and scales up from 25% over 220 ms.
            // The outgoing content fades out in 90 ms, so the old value is gone before the new one
            // appears.
            val enterAnimation = fadeIn(animationSpec = tween(220, delayMillis = 90)) +
                    scaleIn(animationSpec = tween(220, delayMillis = 90), initialScale = 0.25f)
            val exitAnimation = fadeOut(animationSpec = tween(90))

            // In READY the time is keyed by its formatted string, so each change in the displayed
            // text plays the swap animation.
            if (status == TimerStatus.READY) {
                AnimatedContent(
                    targetState = DateTimeUtils.formatTime(remainingMillis, true),
                    transitionSpec = {
                        enterAnimation togetherWith exitAnimation
                    }
                ) { duration ->
                    Text(text = duration, fontSize = 72.sp)
                }
            }
            // The fully qualified call selects the plain overload rather than the ColumnScope one
            // that the enclosing Column's receiver would otherwise supply. The clock text is
            // visible only while counting down or paused.
            androidx.compose.animation.AnimatedVisibility(
                visible = (status == TimerStatus.COUNTDOWN) || (status == TimerStatus.PAUSED),
                enter = enterAnimation
            ) {
                Text(
                    text = DateTimeUtils.formatTime(remainingMillis, true),
                    fontSize = 72.sp
                )
            }
            // The restart button sits inside the ring, centered at the bottom and lifted 40dp. It
            // follows the same visibility rule as the clock text.
            androidx.compose.animation.AnimatedVisibility(
                visible = (status == TimerStatus.COUNTDOWN) || (status == TimerStatus.PAUSED),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 40.dp),
                enter = enterAnimation
            ) {
                IconButton(onClick = onRestartTimerClick) {
                    Icon(Icons.Filled.Refresh, contentDescription = null)
                }
            }
        }
        Spacer(modifier = Modifier.size(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
        ) {
            // Both side buttons label the same step, additionalTime converted to whole seconds
            // with truncation. For example, 10000 ms shows 10 and 1500 ms shows 1.
            OutlinedButton(
                onClick = onRemoveAdditionalTime,
                content = {
                    Text(
                        text = stringResource(
                            R.string.remove_seconds,
                            TimeUnit.MILLISECONDS.toSeconds(additionalTime)
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            )
            // One button toggles the clock. It pauses in COUNTDOWN and resumes in PAUSED, and in
            // READY or FINISHED a click does nothing. The play icon appears only when paused, and
            // the pause icon appears in every other status.
            FilledTonalButton(
                onClick = {
                    if (status == TimerStatus.COUNTDOWN) {
                        onPauseTimerClick()
                    } else if (status == TimerStatus.PAUSED) {
                        onResumeTimerClick()
                    }
                },
                content = {
                    if (status == TimerStatus.PAUSED) {
                        Icon(Icons.Filled.PlayArrow, null)
                    } else {
                        Icon(painterResource(R.drawable.rounded_pause_24), null)
                    }

                }
            )
            OutlinedButton(
                onClick = onAddAdditionalTime,
                content = {
                    Text(
                        text = stringResource(
                            R.string.add_seconds,
                            TimeUnit.MILLISECONDS.toSeconds(additionalTime)
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            )
        }
    }
}

/**
 * Shows the entered value as hours, minutes and seconds. Each is a pair of tens and ones digits
 * with a unit label, and the pairs are spaced 8dp apart.
 */
@Composable
fun TimeFields(
    tensHours: Int,
    onesHours: Int,
    tensMinutes: Int,
    onesMinutes: Int,
    tensSeconds: Int,
    onesSeconds: Int
) {

    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        drawValueWithUnit(
            value1 = tensHours,
            value2 = onesHours,
            unit = stringResource(R.string.textfield_placeholder_hour)
        )
        drawValueWithUnit(
            value1 = tensMinutes,
            value2 = onesMinutes,
            unit = stringResource(R.string.textfield_placeholder_minute)
        )
        drawValueWithUnit(
            value1 = tensSeconds,
            value2 = onesSeconds,
            unit = stringResource(R.string.textfield_placeholder_second)
        )
    }
}

/**
 * Lays out a 4 by 3 grid of square buttons that share each row's width equally. Every button gets
 * the backspace icon, but it is drawn only when the key's formatted text is empty.
 */
@Composable
fun NumberPad(onClick: (Key) -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        (0..3).forEach { row ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                (0..2).forEach { column ->
                    val key = getNumberPadKey(row, column)

                    drawNumberPadButton(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f),
                        text = formatNumberPadKey(key),
                        icon = R.drawable.rounded_backspace_24,
                        onClick = { onClick(key) }
                    )
                }
            }
        }
    }
}

@Composable
fun drawNumberPadButton(
    modifier: Modifier,
    text: String,
    icon: Int,
    onClick: () -> Unit
) {
    FilledTonalButton(
        modifier = modifier,
        onClick = onClick,
        shape = CircleShape,
        content = {
            if (text.isNotEmpty()) {
                Text(text = text, fontSize = 24.sp)
            } else {
                Icon(
                    painter = painterResource(icon),
                    modifier = Modifier.size(32.dp),
                    contentDescription = null
                )
            }
        }
    )
}

/**
 * Maps grid position to Key by declaration order, row by row. For example, row 2, column 1 gives
 * index 7. Key must declare at least 12 entries, or the last buttons fail to index.
 */
private fun getNumberPadKey(row: Int, column: Int): Key = Key.entries[row * 3 + column]

/**
 * A key with a value shows that number. A valueless DOUBLE_ZERO shows "00", and any other
 * valueless key gets an empty string, which makes the button draw its icon instead.
 */
private fun formatNumberPadKey(key: Key): String {
    return key.value?.toString() ?: if (key == Key.DOUBLE_ZERO) "00" else ""
}

/**
 * Sends the time to hand over, in milliseconds, under the "DURATION" extra.
 */
private fun startTimerService(context: Context, durationMillis: Long) {
    val intent = Intent(context, TimerService::class.java)
    intent.putExtra("DURATION", durationMillis)
    context.startService(intent)
}

/**
 * Called on every resume, including when no service is running.
 */
private fun stopTimerService(context: Context) {
    context.stopService(Intent(context, TimerService::class.java))
}
