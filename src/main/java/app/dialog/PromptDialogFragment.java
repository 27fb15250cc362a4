/*
 * Shows a timer prompt as a dialog drawn with Compose. Factory.newInstance puts title, duration
 * and mode into the fragment's arguments; onCreateView reads them back with defaults, allows
 * cancelling only in INPUT mode and hosts ComposeHost, which themes ComposeBody. A choice made in
 * that content reaches the caller through the optional DurationListener before the dialog
 * dismisses itself, and onStart gives the window its rounded background.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import com.ralnevik.workoutapp.R;

public final class PromptDialogFragment extends HiltFragment {

    /**
     * The only Factory instance, since its constructor is private; fragments are created through
     * Companion.newInstance.
     */
    public static final Factory Companion = new Factory();

    @Nullable
    private DurationListener durationListener;

    public static final int CONTENT_PADDING = 8;

    public interface DurationListener {
        /**
         * ユーザーによって継続時間が選択されたときに呼び出されます。
         * @param duration 選択された継続時間
         */
        void onDurationSelected(long duration);
    }

    public void setDurationListener(@Nullable  DurationListener listener) {
        this.durationListener = listener;
    }

    @Nullable
    public DurationListener getDurationListener() {
        return this.durationListener;
    }

    /**
     * View Compositionを使用してダイアログのレイアウトを管理します。
     *
     * @return 作成されたView
     */
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Defaults when there are no arguments: empty title, duration 0, INPUT mode.
        String title = "";
        long duration = 0;
        TimerMode mode = TimerMode.INPUT;

        Bundle args = getArguments();
        if (args != null) {
            // A missing or null title becomes the empty string.
            title = args.getString("TITLE");
            if (title == null) {
                title = "";
            }
            // getLong yields 0 when the key is absent.
            duration = args.getLong("DURATION");

            Object modeObj = args.getSerializable("MODE");
            // A missing MODE or a value of another type keeps INPUT, which also leaves the dialog
            // cancelable.
            if (modeObj instanceof TimerMode) {
                mode = (TimerMode) modeObj;
            }
        }

        boolean isInputMode = (mode == TimerMode.INPUT);

        // 入力モードのときだけキャンセル可能にする
        setCancelable(isInputMode);

        Context context = requireContext();
        ComposeView view = new ComposeView(context);
        // The composition is disposed when the lifecycle of the view tree holding this ComposeView
        // is destroyed.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);

        TimerMode finalMode = mode;
        String finalTitle = title;
        long finalDuration = duration;

        // ComposeHost receives this fragment so the callbacks in ComposeBody can dismiss it and
        // reach its listener.
        Function2 composeContent = (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1961098260, true, new  ComposeHost(finalTitle, finalDuration, finalMode, this));
        view.setContent(composeContent);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // Without a dialog there is no window to style.
        if (dialog == null) return;

        Window w = dialog.getWindow();
        if (w != null) {
            w.setBackgroundDrawableResource(R.drawable.rounded_dialog_background);
        }
    }

    // -------------------------------------------------------------
    //  Factory
    // -------------------------------------------------------------
    public static final class Factory {

        private Factory() {}

        /**
         * PromptDialogFragmentの新しいインスタンスを作成します。
         *
         * @param title タイトル
         * @param duration 継続時間（{@code null}の場合は0）
         * @param mode モード
         * @return PromptDialogFragmentの新しいインスタンス
         */
        public PromptDialogFragment newInstance(String title, Long duration, TimerMode mode){
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(mode, "mode");

            PromptDialogFragment fragment = new PromptDialogFragment();

            Bundle args = new Bundle();
            args.putString("TITLE", title);
            long durationValue = duration != null ? duration : 0;
            args.putLong("DURATION", durationValue);
            args.putSerializable("MODE", mode);

            // Arguments are attached before the fragment is returned, so onCreateView can read them.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
