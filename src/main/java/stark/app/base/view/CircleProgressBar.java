/*
 * Draws a 270-degree gauge ring whose filled arc is shownValue over maxStepNum. Neither setter
 * moves the ring: the two StepAnimation instances write shownValue frame by frame and onDraw reads
 * it, one sweeping from zero toward targetValue and the other from the current value toward
 * progress.
 */
package stark.app.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 测速仪表: a ring filled for progress out of maxStepNum. progressAnimation sweeps the ring from
 * empty to targetValue, mRotateAnimation from its shown value to the last setProgress value.
 */
public class CircleProgressBar extends View {

    public int maxStepNum = 100;
    public int progress;
    public int targetValue;
    /**
     * The value the ring shows, moved by the animations.
     */
    public float shownValue;

    public Animation progressAnimation = new StepAnimation(true);
    public Animation mRotateAnimation = new StepAnimation(false);

    public final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF1E88E5);
    }

    public void setMaxStepNum(int maxStepNum) {
        this.maxStepNum = maxStepNum;
        // The fill fraction depends on the maximum, so a redraw is requested.
        invalidate();
    }

    public void setProgress(int progress) {
        // Only stored, with no redraw; the ring moves once mRotateAnimation runs.
        this.progress = progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the smaller side, and the oval is inset by it so the arc
        // stays inside the view; a 240x240 view gives a stroke of 20 and an oval from 20 to 220.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        backPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // a 270 degree gauge open at the bottom
        canvas.drawArc(oval, 135, 270, false, backPaint);
        // Clamped to 0..1, and 0 when the maximum is not positive, which also avoids dividing by
        // zero; a shownValue of 25 out of 100 sweeps 67.5 degrees.
        float fraction = maxStepNum > 0 ? Math.max(0, Math.min(1, shownValue / maxStepNum)) : 0;
        canvas.drawArc(oval, 135, 270 * fraction, false, progressPaint);
    }

    /**
     * Moves shownValue from where it starts to targetValue (or progress) over the duration.
     */
    public class StepAnimation extends Animation {
        private final boolean fromEmpty;
        private float from;

        StepAnimation(boolean fromEmpty) {
            this.fromEmpty = fromEmpty;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // initialize runs once before the animation starts, so from captures the value shown
            // at that moment.
            from = fromEmpty ? 0 : shownValue;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // The target is read on every frame, so changing progress mid-run redirects the sweep;
            // going from 40 to 80, time 0.5 gives 60.
            int to = fromEmpty ? targetValue : progress;
            // runs while the view draws, so onDraw shows the new value
            shownValue = from + (to - from) * interpolatedTime;
        }
    }
}
