package app.dialog;

import F.t_2;

import H.m_2;

import a8.B_2;

import n8.p_2;
import n8.q_2;
import n8.r_2;

import o8.n_2;

import r0.f_2;

import w.w_2;

import T.h_2;

import androidx.compose.foundation.layout.s_2;

/**
 * Holds Compose lambdas created once and reused; each key passed to P.c_2.c must stay stable.
 */
public final class ComposableSingletons {

    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static p_2<m_2, Integer, B_2> iconLambda = (p_2<m_2, Integer, B_2>) (p_2) P.c_2.composableLambdaInstance(1683511075, false, IconContent.INSTANCE);

    public static q_2<w_2, m_2, Integer, B_2> firstTextButtonLambda = (q_2<w_2, m_2, Integer, B_2>) (q_2) P.c_2.composableLambdaInstance(1712731137, false, FirstTextButtonContent.INSTANCE);
    public static q_2<w_2, m_2, Integer, B_2> secondTextButtonLambda = (q_2<w_2, m_2, Integer, B_2>) (q_2) P.c_2.composableLambdaInstance(247358904, false, SecondTextButtonContent.INSTANCE);
    public static p_2<m_2, Integer, B_2> textLambda = (p_2<m_2, Integer, B_2>) (p_2) P.c_2.composableLambdaInstance(-217937280, false, TextContent.INSTANCE);
    public static r_2<r.a_2, String, m_2, Integer, B_2> animatedTextLambda = (r_2<r.a_2, String, m_2, Integer, B_2>) (r_2) P.c_2.composableLambdaInstance(1065442715, false, AnimatedTextContent.INSTANCE);

    public static p_2<m_2, Integer, B_2> paddedIconLambda = (p_2<m_2, Integer, B_2>) (p_2) P.c_2.composableLambdaInstance(-1849996908, false, PaddedIconContent.INSTANCE);

    public final p_2<m_2, Integer, B_2> getIconLambda() {
        return iconLambda;
    }

    public final q_2<w_2, m_2, Integer, B_2> getFirstTextButtonLambda() {
        return firstTextButtonLambda;
    }

    public final q_2<w_2, m_2, Integer, B_2> getSecondTextButtonLambda() {
        return secondTextButtonLambda;
    }

    public final p_2<m_2, Integer, B_2> getTextLambda() {
        return textLambda;
    }

    public final r_2<r.a_2, String, m_2, Integer, B_2> getAnimatedTextLambda() {
        return animatedTextLambda;
    }

    public final p_2<m_2, Integer, B_2> getPaddedIconLambda() {
        return paddedIconLambda;
    }

    private static final class IconContent implements p_2<m_2, Integer, B_2> {
        static final IconContent INSTANCE = new IconContent();

        IconContent() {
        }

        @Override
        public B_2 invoke(m_2 composer, Integer changed) {
            render(composer, changed.intValue());
            return B_2.a;
        }

        public final void render(m_2 composer, int changed) {
            // Bits 11 of changed equal to 2 with composer.s() true means nothing changed, so the
            // content is skipped.
            if ((changed & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                t_2.a(r0.c_2.painterResource(2131230961, composer, 0), null, null, 0L, composer, 56, 12);
            }
        }
    }

    private static final class FirstTextButtonContent implements q_2<w_2, m_2, Integer, B_2> {
        static final FirstTextButtonContent INSTANCE = new FirstTextButtonContent();

        FirstTextButtonContent() {
        }

        @Override
        public B_2 invoke(w_2 $this$TextButton, m_2 composer, Integer changed) {
            render($this$TextButton, composer, changed.intValue());
            return B_2.a;
        }

        public final void render(w_2 $this$TextButton, m_2 composer, int changed) {
            n_2.checkNotNullParameter($this$TextButton, "$this$TextButton");
            // Same skip test for the button scope, using mask 81 and value 16.
            if ((changed & 81) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            // The label is loaded from a string resource during composition.
            String label = f_2.stringResource(2131886192, composer, 0);
            F.H_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
    }

    private static final class SecondTextButtonContent implements q_2<w_2, m_2, Integer, B_2> {
        static final SecondTextButtonContent INSTANCE = new SecondTextButtonContent();

        SecondTextButtonContent() {
        }

        @Override
        public B_2 invoke(w_2 $this$TextButton, m_2 composer, Integer changed) {
            render($this$TextButton, composer, changed.intValue());
            return B_2.a;
        }

        public final void render(w_2 $this$TextButton, m_2 composer, int changed) {
            n_2.checkNotNullParameter($this$TextButton, "$this$TextButton");
            if ((changed & 81) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            String label = f_2.stringResource(2131886679, composer, 0);
            F.H_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
    }

    private static final class TextContent implements p_2<m_2, Integer, B_2> {
        static final TextContent INSTANCE = new TextContent();

        TextContent() {
            super();
        }

        @Override
        public B_2 invoke(m_2 composer, Integer changed) {
            render(composer, changed.intValue());
            return B_2.a;
        }

        public final void render(m_2 composer, int changed) {
            if ((changed & 11) == 2) {
                if (composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
            }
            t_2.b(D.a_2.getClose(C.a_2.a), null, null, 0L, composer, 48, 12);
        }


    }

    private static final class AnimatedTextContent implements r_2<r.a_2, String, m_2, Integer, B_2> {
        static final AnimatedTextContent INSTANCE = new AnimatedTextContent();

        AnimatedTextContent() {
            super();
        }

        @Override
        public B_2 invoke(r.a_2 $this$AnimatedContent, String text, m_2 composer, Integer changed) {
            render($this$AnimatedContent, text, composer, changed.intValue());
            return B_2.a;
        }

        public final void render(r.a_2 $this$AnimatedContent, String text, m_2 composer, int changed) {
            n_2.checkNotNullParameter($this$AnimatedContent, "$this$AnimatedContent");
            // text must not be null; the check fails on null.
            n_2.checkNotNull(text);
            // Font size is 72 sp; 3072 passes that size as stable to the composer.
            F.H_2.b(text, null, 0L, G0.w_2.getSp(72), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062);
        }


    }

    private static final class PaddedIconContent implements p_2<m_2, Integer, B_2> {
        static final PaddedIconContent INSTANCE = new PaddedIconContent();

        PaddedIconContent() {
        }

        @Override
        public B_2 invoke(m_2 composer, Integer changed) {
            render(composer, changed.intValue());
            return B_2.a;
        }

        public final void render(m_2 composer, int changed) {
            if ((changed & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            // Icon is fixed at 32 dp square.
            h_2 modifier = s_2.d(h_2.a_5, G0.i_2.l(32));
            t_2.a(r0.c_2.painterResource(2131231022, composer, 0), null, modifier, 0L, composer, 440, 8);
        }
    }
}
