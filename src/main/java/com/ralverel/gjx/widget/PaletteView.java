package com.ralverel.gjx.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawing board: each touch stroke becomes a path with the pen (or eraser) of that moment on a white sheet;
 * strokes can be undone one by one or cleared.
 */
public class PaletteView extends View {

	private final List<Path> paths = new ArrayList<>();
	private final List<Paint> paints = new ArrayList<>();
	private Path current;
	private int penColor = Color.BLACK;
	private float penWidth = 10;
	private boolean eraser;

	public PaletteView(Context context) {
		this(context, null);
	}

	public PaletteView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPenColor(int color) {
		penColor = color;
	}

	public void setPenWidth(float width) {
		penWidth = width;
	}

	/** true: the next strokes erase (paint the sheet's white, three times the pen width). */
	public void setEraser(boolean eraser) {
		this.eraser = eraser;
	}

	public void undo() {
		if (!paths.isEmpty()) {
			paths.remove(paths.size() - 1);
			paints.remove(paints.size() - 1);
			invalidate();
		}
	}

	public void clear() {
		paths.clear();
		paints.clear();
		invalidate();
	}

	/** The sheet as it is shown. */
	public Bitmap getBitmap() {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
		draw(new Canvas(bitmap));
		return bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
		for (int i = 0; i < paths.size(); i++) {
			canvas.drawPath(paths.get(i), paints.get(i));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeCap(Paint.Cap.ROUND);
				paint.setStrokeJoin(Paint.Join.ROUND);
				paint.setColor(eraser ? Color.WHITE : penColor);
				paint.setStrokeWidth(eraser ? penWidth * 3 : penWidth);
				current = new Path();
				current.moveTo(x, y);
				// a tap without a move still leaves a dot
				current.lineTo(x + 0.1f, y);
				paths.add(current);
				paints.add(paint);
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				if (current != null) {
					current.lineTo(x, y);
				}
				if (event.getActionMasked() == MotionEvent.ACTION_UP) {
					current = null;
				}
				break;
			default:
				return false;
		}
		invalidate();
		return true;
	}
}
