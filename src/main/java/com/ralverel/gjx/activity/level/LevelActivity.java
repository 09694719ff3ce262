/*
 * Turns accelerometer readings into two tilt angles and a level or not-level label. The sensor is
 * found once in onCreate, registered in onResume and released in onPause. Each event is handled on
 * its own, with no smoothing between readings.
 */
package com.ralverel.gjx.activity.level;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.gjx.R;

import java.util.Locale;

/**
 * 水平仪: from the accelerometer, the tilt about the X and Y axes in degrees; "水平" when both are
 * within 1 degree.
 */
public class LevelActivity extends AppCompatActivity implements SensorEventListener {

	@BindView(R.id.fanhui)
	MaterialCardView fanhui;

	private SensorManager sensorManager;
	private Sensor sensor;
	private TextView tvX;
	private TextView tvY;
	private TextView tvState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level);
		ButterKnife.bind(this);
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarColor(R.color.appbarColor)
				.navigationBarColor(R.color.backgroundColor)
				.autoDarkModeEnable(true)
				.navigationBarDarkIcon(true)
				.init();
		fanhui.setOnClickListener(view -> onBackPressed());
		tvX = findViewById(R.id.tv_x);
		tvY = findViewById(R.id.tv_y);
		tvState = findViewById(R.id.tv_state);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Without an accelerometer, sensor stays null and no events ever arrive, so only this
		// message shows.
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) {
			tvState.setText("设备没有加速度传感器");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// Angle of the gravity vector out of the Y-Z plane, i.e. how far the X axis dips. Flat on
		// a table, (0, 0, 9.81) gives 0 degrees, while x=0.2, z=9.8 gives about 1.17.
		double tiltX = Math.toDegrees(Math.atan2(x, Math.sqrt(y * y + z * z)));
		// Same formula for the Y axis, so holding the phone upright (y=9.81) reads 90 degrees.
		double tiltY = Math.toDegrees(Math.atan2(y, Math.sqrt(x * x + z * z)));
		tvX.setText(String.format(Locale.ROOT, "X: %.1f°", tiltX));
		tvY.setText(String.format(Locale.ROOT, "Y: %.1f°", tiltY));
		// Both bounds are inclusive, so 1.0 degree on either axis still counts as level, while the
		// 1.17 from the example above does not.
		boolean level = Math.abs(tiltX) <= 1 && Math.abs(tiltY) <= 1;
		tvState.setText(level ? "水平" : "不水平");
		tvState.setTextColor(getResources().getColor(level ? R.color.success : R.color.error));
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
}
