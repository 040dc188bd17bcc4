// Stand-in for crystalrangeseekbar's CrystalRangeSeekbar: a two-thumb range bar over min_value..max_value.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.R;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class CrystalRangeSeekbar extends View {
    private final float minValue;
    private final float maxValue;
    private float start;
    private float end;
    private float gap;
    /** The thumb being dragged: 0 none, 1 the min thumb, 2 the max thumb. */
    private int dragging;
    private final float radius;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeSeekbarChangeListener listener;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only min_value and max_value are read here; the library's other styled attributes, such
        // as steps and the bar and thumb colours, have no effect in this stub.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CrystalRangeSeekbar);
        minValue = a.getFloat(R.styleable.CrystalRangeSeekbar_min_value, 0f);
        maxValue = a.getFloat(R.styleable.CrystalRangeSeekbar_max_value, 100f);
        a.recycle();
        start = minValue;
        end = maxValue;
        float density = getResources().getDisplayMetrics().density;
        radius = 10 * density;
        // The track and range colours are fixed in this stub, whereas the library takes them from
        // the layout's bar_color and bar_highlight_color.
        trackPaint.setColor(0xFFCCCCCC);
        trackPaint.setStrokeWidth(4 * density);
        rangePaint.setColor(0xFFE91E63);
        rangePaint.setStrokeWidth(4 * density);
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
        notifyChanged();
    }

    public CrystalRangeSeekbar setMinStartValue(float value) {
        start = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float value) {
        end = value;
        return this;
    }

    public CrystalRangeSeekbar setGap(float gap) {
        this.gap = gap;
        return this;
    }

    /** Takes the values set before it, kept within the range and the gap apart. */
    public void apply() {
        end = clamp(end, minValue + gap, maxValue);
        start = clamp(start, minValue, end - gap);
        notifyChanged();
    }

    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(high, value));
    }

    private void notifyChanged() {
        invalidate();
        if (listener != null) {
            listener.valueChanged(start, end);
        }
    }

    private float left() {
        return getPaddingLeft() + radius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - radius;
    }

    private float xOf(float value) {
        return left() + (value - minValue) / (maxValue - minValue) * (right() - left());
    }

    private float valueAt(float x) {
        return minValue + (x - left()) / (right() - left()) * (maxValue - minValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x1 = xOf(start);
        float x2 = xOf(end);
        canvas.drawLine(left(), y, right(), y, trackPaint);
        canvas.drawLine(x1, y, x2, y, rangePaint);
        canvas.drawCircle(x1, y, radius, rangePaint);
        canvas.drawCircle(x2, y, radius, rangePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toStart = Math.abs(x - xOf(start));
                float toEnd = Math.abs(x - xOf(end));
                dragging = toStart < toEnd || (toStart == toEnd && x < xOf(start)) ? 1 : 2;
                // fall through: the touched thumb jumps to the finger
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    start = clamp(valueAt(x), minValue, end - gap);
                } else if (dragging == 2) {
                    end = clamp(valueAt(x), start + gap, maxValue);
                }
                notifyChanged();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
