/*
 * Draws a tick dial sized to the smaller half of the view; it keeps no state beyond its paint.
 */
package stark.app.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 刻度盘: 60 ticks around a circle, every fifth one longer.
 */
public class CircleScaleView extends View {

    public final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scalePaint.setColor(Color.GRAY);
        scalePaint.setStrokeWidth(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        for (int i = 0; i < 60; i++) {
            // Indices 0, 5 and so on up to 55 get a tenth of the radius and the rest a twentieth,
            // so a radius of 100 gives ticks of 10 and 5 pixels.
            float length = radius * (i % 5 == 0 ? 0.1f : 0.05f);
            canvas.save();
            // Each tick is drawn pointing inward from the top of the rim and then rotated 6
            // degrees per index; save and restore keep the rotations from adding up.
            canvas.rotate(i * 6, cx, cy);
            canvas.drawLine(cx, cy - radius, cx, cy - radius + length, scalePaint);
            canvas.restore();
        }
    }
}
