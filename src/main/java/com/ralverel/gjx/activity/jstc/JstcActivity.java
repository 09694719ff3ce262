/*
 * Shows the magnitude of the magnetometer's field vector and labels it as possible metal once it
 * passes a fixed threshold. onCreate looks up the default magnetic field sensor. The listener is
 * registered in onResume and removed in onPause, so readings arrive only while the screen is in
 * front. Each onSensorChanged call rewrites the value and the state label from that one event
 * alone.
 */
package com.ralverel.gjx.activity.jstc;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.gjx.R;

import java.util.Locale;

/**
 * 金属探测: the magnetic field strength from the magnetometer in uT, with a warning above
 * {@link #THRESHOLD} (the earth's own field is about 25 to 65 uT).
 */
public class JstcActivity extends AppCompatActivity implements SensorEventListener {

	@BindView(R.id.root)
	ViewGroup root;
	@BindView(R.id.fanhui)
	MaterialCardView fanhui;

	private static final double THRESHOLD = 80;
	private SensorManager sensorManager;
	private Sensor sensor;
	private TextView tvValue;
	private TextView tvState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jstc);
		ButterKnife.bind(this);
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarColor(R.color.appbarColor)
				.navigationBarColor(R.color.backgroundColor)
				.autoDarkModeEnable(true)
				.navigationBarDarkIcon(true)
				.init();
		fanhui.setOnClickListener(view -> onBackPressed());
		tvValue = findViewById(R.id.tv_value);
		tvState = findViewById(R.id.tv_state);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// When the device has no such sensor, sensor stays null, onResume skips registration and
		// the state label keeps this message.
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		if (sensor == null) {
			tvState.setText("设备没有磁场传感器");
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
		// Euclidean length of the three axis readings in uT. For example, x=30, y=40, z=0 gives
		// 50.0, which is below 80 and so shows no metal.
		double strength = Math.sqrt(x * x + y * y + z * z);
		// Locale.ROOT keeps the decimal point a dot whatever the device language.
		tvValue.setText(String.format(Locale.ROOT, "%.1f μT", strength));
		// Strictly greater: a reading of exactly 80.0 still counts as no metal.
		boolean metal = strength > THRESHOLD;
		tvState.setText(metal ? "附近可能有金属" : "未检测到金属");
		tvState.setTextColor(getResources().getColor(metal ? R.color.error : R.color.success));
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
}
