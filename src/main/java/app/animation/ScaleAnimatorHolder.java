/*
 * Keeps a pair of scale factors for an animation, both starting at 1f, and stores the
 * value-animator update listener given to the constructor; the getters report the current factors.
 */
package app.animation;

/**
 * スケールアニメーション用ヘルパークラス
 */
public class ScaleAnimatorHolder {
    protected float scaleX = 1f;
    protected float scaleY = 1f;

    private android.animation.ValueAnimator.AnimatorUpdateListener l;

    /**
     * コンストラクタ
     *
     * @param l Valueのupdate callback
     */
    public ScaleAnimatorHolder(android.animation.ValueAnimator.AnimatorUpdateListener l) {
        this.l = l;
    }

    public float getScaleY() {
        return scaleY;
    }
    public float getScaleX() {
        return scaleX;
    }
}
