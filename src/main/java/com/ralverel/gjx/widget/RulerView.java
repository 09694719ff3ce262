package com.ralverel.gjx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * A ruler along the left edge: one tick per millimetre from the top, longer at every 5 mm and
 * longest at every centimetre with its number, spaced by the display's vertical dpi.
 */
public class RulerView extends View {

    private final Paint linePaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(Math.max(1, dm.density));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(14 * dm.scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // pixels per millimetre, down the height and across the width
        float mm = getResources().getDisplayMetrics().ydpi / 25.4f;
        float unit = getResources().getDisplayMetrics().xdpi / 25.4f;
        for (int i = 0; i * mm <= getHeight(); i++) {
            float y = Math.round(i * mm);
            float length = i % 10 == 0 ? 8 * unit : i % 5 == 0 ? 6 * unit : 4 * unit;
            canvas.drawLine(0, y, length, y, linePaint);
            if (i % 10 == 0 && i > 0) {
                canvas.drawText(String.valueOf(i / 10), length + 2 * unit, y + textPaint.getTextSize() / 3, textPaint);
            }
        }
    }
}
