package com.rentevel.Activity;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.rentevel.Fragment.WishLitstFragment;
import com.rentevel.R;

/**
 * The launcher: the wishlist with the loader over it, and the category drawer at the start edge.
 */
public class DashboardActivity extends FragmentActivity {

    public static ProgressBar animationView;
    public static DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        animationView = findViewById(R.id.animation_view);
        drawer = findViewById(R.id.drawer_layout);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.dashboard_container, new WishLitstFragment())
                    .commit();
        }
    }
}
