/*
 * Creates the four main pages once, tags them "page0" to "page3", and from then on only changes
 * their visibility from the bottom navigation. When the activity is recreated, the tagged
 * fragments are found again rather than added a second time. refreshFavourites reaches Page1
 * through the same array.
 */
package com.ralverel.gjx;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralverel.gjx.fragment.Page1Fragment;
import com.ralverel.gjx.fragment.Page2Fragment;
import com.ralverel.gjx.fragment.Page3Fragment;
import com.ralverel.gjx.fragment.Page4Fragment;

/**
 * Hosts the four pages under a bottom navigation. All four stay added and are shown or hidden, so
 * Page1 exists when Page2/Page3 ask it to reload the favourites.
 */
public class MainActivity extends BaseActivity {
    private final Fragment[] pages = new Fragment[4];
    private BottomNavigationView bottomNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < pages.length; i++) {
            // After recreation the FragmentManager has already re-added the tagged fragments;
            // looking them up keeps the array on those instances, so duplicates are not stacked in
            // the container.
            pages[i] = fm.findFragmentByTag("page" + i);
        }
        // A missing Page1 is taken as a first start, and all four are created together, so the
        // array is either found whole or built whole.
        if (pages[0] == null) {
            pages[0] = Page1Fragment.newInstance();
            pages[1] = Page2Fragment.newInstance();
            pages[2] = Page3Fragment.newInstance();
            pages[3] = Page4Fragment.newInstance();
            FragmentTransaction transaction = fm.beginTransaction();
            for (int i = 0; i < pages.length; i++) {
                transaction.add(R.id.container, pages[i], "page" + i);
                if (i > 0) {
                    // Only page 0 starts visible, matching the first navigation item.
                    transaction.hide(pages[i]);
                }
            }
            // commitNow executes the transaction synchronously, so the fragments are in the
            // manager when onCreate returns rather than in a pending transaction.
            transaction.commitNow();
        }
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            // Any id other than the first three maps to index 3, for example nav_page4.
            showPage(id == R.id.nav_page1 ? 0 : id == R.id.nav_page2 ? 1 : id == R.id.nav_page3 ? 2 : 3);
            return true;
        });
    }

    private void showPage(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (i == index) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
        }
        // Every other page is hidden, so exactly one page is visible afterwards, whatever was
        // shown before.
        transaction.commit();
    }

    /** Rebuilds Page1's favourites after a tool was added to them. */
    public void refreshFavourites() {
        Page1Fragment page1 = (Page1Fragment) pages[0];
        // getView() is null before Page1's layout exists or after it is destroyed; the refresh is
        // skipped in that case.
        if (page1 != null && page1.getView() != null) {
            page1.AutoFlowLayout_1();
        }
    }
}
