/*
 * Stand-in for the CircleProgressView of the Circle-Progress-View library (at.grabner.circleprogress),
 * which no registry reachable here serves. Written from its caller, OnBoardingActivity: only the
 * members that it calls. It draws a rim, an arc for the value out of 100 and the value with its unit.
 */
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    /**
     * The maximum is fixed at 100 in this stub, unlike the library's view, which also lets callers
     * change it with setMaxValue.
     */
    private static final float MAX_VALUE = 100f;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint contourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private float barWidth;
    private float rimWidth;
    private float innerContourSize;
    private float outerContourSize;
    private String unit = "";
    private float value;

    /**
     * The attributes reach only View here, and this stub reads none of them itself, unlike the
     * library's view, which takes its colours, widths and value from its cpv_ XML attributes; here
     * only the setters and the fixed colours below shape the drawing.
     */
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(Color.parseColor("#FFE0B2"));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setColor(Color.parseColor("#E65100"));
        contourPaint.setStyle(Paint.Style.STROKE);
        contourPaint.setColor(Color.GRAY);
        textPaint.setColor(Color.parseColor("#BF360C"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
        invalidate();
    }

    public void setRimWidth(int rimWidth) {
        this.rimWidth = rimWidth;
        invalidate();
    }

    public void setInnerContourSize(float innerContourSize) {
        this.innerContourSize = innerContourSize;
        invalidate();
    }

    public void setOuterContourSize(float outerContourSize) {
        this.outerContourSize = outerContourSize;
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    /** The value out of 100 is the share of the circle that the bar covers. */
    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(barWidth, rimWidth);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke - 2 * outerContourSize;
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        circleBounds.set(left, top, left + size, top + size);

        rimPaint.setStrokeWidth(rimWidth);
        canvas.drawArc(circleBounds, 0, 360, false, rimPaint);
        if (outerContourSize > 0) {
            contourPaint.setStrokeWidth(outerContourSize);
            float grow = stroke / 2f + outerContourSize / 2f;
            canvas.drawOval(new RectF(circleBounds.left - grow, circleBounds.top - grow,
                    circleBounds.right + grow, circleBounds.bottom + grow), contourPaint);
        }
        if (innerContourSize > 0) {
            contourPaint.setStrokeWidth(innerContourSize);
            float shrink = stroke / 2f + innerContourSize / 2f;
            canvas.drawOval(new RectF(circleBounds.left + shrink, circleBounds.top + shrink,
                    circleBounds.right - shrink, circleBounds.bottom - shrink), contourPaint);
        }
        barPaint.setStrokeWidth(barWidth);
        canvas.drawArc(circleBounds, -90, 360f * value / MAX_VALUE, false, barPaint);

        textPaint.setTextSize(size / 4f);
        float baseline = circleBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(Math.round(value) + unit, circleBounds.centerX(), baseline, textPaint);
    }

}
