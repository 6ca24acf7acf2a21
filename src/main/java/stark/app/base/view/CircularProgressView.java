/*
 * Draws a ring in two passes: a full circle with the back paint, then a clockwise arc from the top
 * whose sweep is progress percent of 360 degrees. Progress changes at once through setProgress or
 * over time through one ValueAnimator. Each path cancels a running animation, so only one writer
 * updates the shared progress field. The color and width setters only change a paint and redraw.
 */
package stark.app.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * 存储环: a background ring and a progress arc for a percent from 0 to 100.
 */
public class CircularProgressView extends View {

    /**
     * Percent of the ring to fill, read by onDraw on every frame and written directly or by the
     * animator.
     */
    public int progress;
    public ValueAnimator animator;

    public final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        // A running animation would overwrite the value set here on its next frame, so it is
        // stopped first.
        if (animator != null) {
            animator.cancel();
        }
        this.progress = progress;
        invalidate();
    }

    /**
     * Animates the arc from its current percent to the given one.
     */
    public void animateProgress(int progress, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current field means a new call during an animation carries on from
        // where the arc is now.
        animator = ValueAnimator.ofInt(this.progress, progress);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CircularProgressView.this.progress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setProgColor(int colorRes) {
        progPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setProgWidth(int width) {
        progPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBackColor(int colorRes) {
        backPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setBackWidth(int width) {
        backPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both strokes are centred on the oval's edge, so insetting by half the wider one keeps
        // them inside the padded area; with widths 12 and 20 the inset is 10 pixels.
        float inset = Math.max(backPaint.getStrokeWidth(), progPaint.getStrokeWidth()) / 2;
        oval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // Angle -90 is the top, and 75 percent sweeps 270 degrees; dividing by 100f keeps
        // fractions of a degree.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, progPaint);
    }
}
