/*
 * Launch screen that pages through four guide fragments in a ViewPager2; the adapter builds each
 * page from its position when the pager asks for it, and the fourth page is where the flow moves
 * on to MainActivity.
 */
package com.ralverel.gjx;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ralverel.gjx.fragment.First1Fragment;
import com.ralverel.gjx.fragment.First2Fragment;
import com.ralverel.gjx.fragment.First3Fragment;
import com.ralverel.gjx.fragment.First4Fragment;

/**
 * Launcher: the four guide pages; the last one asks for storage access and opens MainActivity.
 */
public class GuideActivity extends BaseActivity {
    private ViewPager2 viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new GuideAdapter(this));
    }

    /**
     * FragmentStateAdapter may destroy and recreate pages as the user swipes, so each page comes
     * from a fresh newInstance call rather than from a held reference.
     */
    private static class GuideAdapter extends FragmentStateAdapter {
        GuideAdapter(FragmentActivity activity) {
            super(activity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return First1Fragment.newInstance();
                case 1:
                    return First2Fragment.newInstance();
                case 2:
                    return First3Fragment.newInstance();
                // Position 3, the last of the four that getItemCount allows, falls to default; any
                // other index would land here too.
                default:
                    return First4Fragment.newInstance();
            }
        }

        @Override
        public int getItemCount() {
            // Must match the cases in createFragment; a larger count without new cases repeats the
            // last page.
            return 4;
        }
    }
}
