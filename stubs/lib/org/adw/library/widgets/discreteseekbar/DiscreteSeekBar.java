// Stand-in for org.adw.library.widgets.discreteseekbar.DiscreteSeekBar (library not served on Maven
// Central): a platform SeekBar whose value runs from min to max, with the current value shown beside it.
// XML: android:min, android:max, android:progress (defaults 0, 100, min).
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class DiscreteSeekBar extends LinearLayout {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final SeekBar bar;
    private final TextView label;
    private final int min;
    private final int max;
    private OnProgressChangeListener listener;

    /**
     * Only this XML constructor exists here, and attrs must not be null; the library also has a
     * constructor that takes just a context.
     */
    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        bar = new SeekBar(context);
        label = new TextView(context);
        label.setMinEms(2);
        label.setGravity(Gravity.END);
        addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Bounds and start value come from android: attributes here, not from the library's own
        // dsb_min, dsb_max and dsb_value attributes.
        min = attrs.getAttributeIntValue(ANDROID, "min", 0);
        max = Math.max(min, attrs.getAttributeIntValue(ANDROID, "max", 100));
        bar.setMax(max - min);
        setProgress(attrs.getAttributeIntValue(ANDROID, "progress", min));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                label.setText(String.valueOf(getProgress()));
                if (listener != null) {
                    listener.onProgressChanged(DiscreteSeekBar.this, getProgress(), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(DiscreteSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(DiscreteSeekBar.this);
                }
            }
        });
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    /** The value, between min and max. */
    public int getProgress() {
        return min + bar.getProgress();
    }

    /** Clamped to min..max; the listener hears it with fromUser false. */
    public void setProgress(int value) {
        bar.setProgress(Math.max(min, Math.min(max, value)) - min);
        label.setText(String.valueOf(getProgress()));
    }
}
