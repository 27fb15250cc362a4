/*
 * Builds six Compose lambdas once, when the class initializes, and hands them out through static
 * fields and matching getters on INSTANCE. Each field wraps a stateless nested singleton in
 * composableLambdaInstance under its own key. The singleton's invoke unboxes the Integer changed
 * flags and calls render. Every render resolves its resources through the Composer it is given.
 * All of them except AnimatedTextContent first test the changed flags and composer.getSkipping(),
 * so they can keep earlier output. Callers get the same shared objects each time, so no lambda is
 * recreated on recomposition.
 */
package app.dialog;

import androidx.compose.material3.IconKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.SizeKt;

/**
 * Holds Compose lambdas created once and reused; each key passed to androidx.compose.runtime.internal.ComposableLambdaKt.c must stay stable.
 */
public final class ComposableSingletons {

    /**
     * Singleton receiver for the getters. The lambdas live in static fields, so INSTANCE's getters
     * and direct field access return the same objects.
     */
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * Wraps IconContent.INSTANCE under its key, passing false as the tracked flag. The double cast
     * through raw Function2 only retypes the returned lambda object for the field.
     */
    public static Function2<Composer, Integer, Unit> iconLambda = (Function2<Composer, Integer, Unit>) (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1683511075, false, IconContent.INSTANCE);

    /**
     * Receives the caller's RowScope as its first argument and forwards it to
     * FirstTextButtonContent.render.
     */
    public static Function3<RowScope, Composer, Integer, Unit> firstTextButtonLambda = (Function3<RowScope, Composer, Integer, Unit>) (Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1712731137, false, FirstTextButtonContent.INSTANCE);
    /**
     * Same shape as firstTextButtonLambda, but backed by SecondTextButtonContent, which reads a
     * different string id.
     */
    public static Function3<RowScope, Composer, Integer, Unit> secondTextButtonLambda = (Function3<RowScope, Composer, Integer, Unit>) (Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(247358904, false, SecondTextButtonContent.INSTANCE);
    /**
     * Backed by TextContent, whose render passes the filled Close vector from CloseKt.getClose
     * rather than any text.
     */
    public static Function2<Composer, Integer, Unit> textLambda = (Function2<Composer, Integer, Unit>) (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-217937280, false, TextContent.INSTANCE);
    /**
     * Takes the AnimatedContentScope plus the String being shown, so the caller supplies the text
     * on each invocation.
     */
    public static Function4<androidx.compose.animation.AnimatedContentScope, String, Composer, Integer, Unit> animatedTextLambda = (Function4<androidx.compose.animation.AnimatedContentScope, String, Composer, Integer, Unit>) (Function4) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1065442715, false, AnimatedTextContent.INSTANCE);

    /**
     * Backed by PaddedIconContent. Compared with iconLambda, that class adds a modifier and uses a
     * different drawable id.
     */
    public static Function2<Composer, Integer, Unit> paddedIconLambda = (Function2<Composer, Integer, Unit>) (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1849996908, false, PaddedIconContent.INSTANCE);

    public final Function2<Composer, Integer, Unit> getIconLambda() {
        return iconLambda;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getFirstTextButtonLambda() {
        return firstTextButtonLambda;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getSecondTextButtonLambda() {
        return secondTextButtonLambda;
    }

    public final Function2<Composer, Integer, Unit> getTextLambda() {
        return textLambda;
    }

    public final Function4<androidx.compose.animation.AnimatedContentScope, String, Composer, Integer, Unit> getAnimatedTextLambda() {
        return animatedTextLambda;
    }

    public final Function2<Composer, Integer, Unit> getPaddedIconLambda() {
        return paddedIconLambda;
    }

    private static final class IconContent implements Function2<Composer, Integer, Unit> {
        static final IconContent INSTANCE = new IconContent();

        IconContent() {
        }

        /**
         * Unboxes the changed flags and delegates to render, returning Unit as the Function2
         * contract requires.
         */
        @Override
        public Unit invoke(Composer composer, Integer changed) {
            render(composer, changed.intValue());
            return Unit.a;
        }

        public final void render(Composer composer, int changed) {
            // When the masked changed flags equal 2 and the composer reports skipping,
            // skipToGroupEnd keeps the previous output. In every other case the icon call runs
            // again.
            if ((changed & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // painterResource reads the drawable id through the composer, so it must run
                // inside composition. Its result is the first argument of IconKt.a.
                IconKt.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131230961, composer, 0), null, null, 0L, composer, 56, 12);
            }
        }
    }

    private static final class FirstTextButtonContent implements Function3<RowScope, Composer, Integer, Unit> {
        static final FirstTextButtonContent INSTANCE = new FirstTextButtonContent();

        FirstTextButtonContent() {
        }

        @Override
        public Unit invoke(RowScope $this$TextButton, Composer composer, Integer changed) {
            render($this$TextButton, composer, changed.intValue());
            return Unit.a;
        }

        public final void render(RowScope $this$TextButton, Composer composer, int changed) {
            // Throws NullPointerException naming the receiver if the RowScope is null, before any
            // composer work.
            Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
            // Uses mask 81 and value 16 rather than the 11 and 2 of the Function2 classes. The
            // early return also skips the string lookup.
            if ((changed & 81) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            // Resolves the label at composition time, so it follows the current resources rather
            // than a value fixed when the class loaded.
            String label = StringResources_androidKt.stringResource(2131886192, composer, 0);
            // Passes the label first and the composer near the end. The other arguments are
            // constants, ending with 131070.
            androidx.compose.material3.TextKt.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
    }

    private static final class SecondTextButtonContent implements Function3<RowScope, Composer, Integer, Unit> {
        static final SecondTextButtonContent INSTANCE = new SecondTextButtonContent();

        SecondTextButtonContent() {
        }

        @Override
        public Unit invoke(RowScope $this$TextButton, Composer composer, Integer changed) {
            render($this$TextButton, composer, changed.intValue());
            return Unit.a;
        }

        public final void render(RowScope $this$TextButton, Composer composer, int changed) {
            Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
            if ((changed & 81) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            // Same path as FirstTextButtonContent with a different string id, so the two buttons
            // differ only in label.
            String label = StringResources_androidKt.stringResource(2131886679, composer, 0);
            androidx.compose.material3.TextKt.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
    }

    private static final class TextContent implements Function2<Composer, Integer, Unit> {
        static final TextContent INSTANCE = new TextContent();

        TextContent() {
            super();
        }

        @Override
        public Unit invoke(Composer composer, Integer changed) {
            render(composer, changed.intValue());
            return Unit.a;
        }

        public final void render(Composer composer, int changed) {
            // Nested form of the skip test in IconContent: both conditions must hold before
            // skipToGroupEnd runs.
            if ((changed & 11) == 2) {
                if (composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
            }
            // Icons.Filled.a is passed to CloseKt.getClose to get the close vector. That vector
            // goes to IconKt.b, not IconKt.a.
            IconKt.b(androidx.compose.material.icons.filled.CloseKt.getClose(androidx.compose.material.icons.Icons.Filled.a), null, null, 0L, composer, 48, 12);
        }


    }

    private static final class AnimatedTextContent implements Function4<androidx.compose.animation.AnimatedContentScope, String, Composer, Integer, Unit> {
        static final AnimatedTextContent INSTANCE = new AnimatedTextContent();

        AnimatedTextContent() {
            super();
        }

        @Override
        public Unit invoke(androidx.compose.animation.AnimatedContentScope $this$AnimatedContent, String text, Composer composer, Integer changed) {
            render($this$AnimatedContent, text, composer, changed.intValue());
            return Unit.a;
        }

        public final void render(androidx.compose.animation.AnimatedContentScope $this$AnimatedContent, String text, Composer composer, int changed) {
            Intrinsics.checkNotNullParameter($this$AnimatedContent, "$this$AnimatedContent");
            // There is no skip test, so every call re-emits the text. checkNotNull throws if the
            // String is null, before anything is composed.
            Intrinsics.checkNotNull(text);
            // getSp(72) sets the fourth argument to 72 sp. The composer flag and last int (3072,
            // 131062) also differ from the button labels' values.
            androidx.compose.material3.TextKt.b(text, null, 0L, androidx.compose.ui.unit.TextUnitKt.getSp(72), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062);
        }


    }

    private static final class PaddedIconContent implements Function2<Composer, Integer, Unit> {
        static final PaddedIconContent INSTANCE = new PaddedIconContent();

        PaddedIconContent() {
        }

        @Override
        public Unit invoke(Composer composer, Integer changed) {
            render(composer, changed.intValue());
            return Unit.a;
        }

        public final void render(Composer composer, int changed) {
            if ((changed & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            // Builds a modifier from Modifier.a_5 and the value 32 via SizeKt.d and Dp.l.
            // IconContent passes null in this position.
            Modifier modifier = SizeKt.d(Modifier.a_5, androidx.compose.ui.unit.Dp.l(32));
            // The modifier goes third, and the trailing ints (440, 8) differ from IconContent's
            // (56, 12).
            IconKt.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231022, composer, 0), null, modifier, 0L, composer, 440, 8);
        }
    }
}
