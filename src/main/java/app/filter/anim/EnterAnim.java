package app.filter.anim;

import android.graphics.Canvas;

/**
 * One enter animation of an EnterAnimLayout: the layout calls draw on every frame, before its
 * children, with the elapsed share of duration (0 to 1).
 */
public abstract class EnterAnim {
    /**
     * Length in milliseconds. A float, so that the layout's elapsed/duration is a fraction and not
     * an integer division.
     */
    public float duration;

    public abstract void draw(Canvas canvas, float percent);
}
