/*
 * Shows the avatar list screen by placing Txdq6Fragment into the container view and wiring up the
 * back button.
 */
package com.ralverel.gjx.activity.txdq;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.gjx.R;
import com.ralverel.gjx.fragment.Txdq6Fragment;

/**
 * 头像大全: hosts Txdq6Fragment, the avatar sets of the list pages.
 */
public class TxdqActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txdq);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .navigationBarDarkIcon(true)
                .init();
        findViewById(R.id.fanhui).setOnClickListener(view -> onBackPressed());
        // On recreation the fragment manager restores the fragment itself, so a new one is placed
        // only on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, Txdq6Fragment.newInstance()).commit();
        }
    }
}
