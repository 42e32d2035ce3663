/*
 * Inflates the main screen's layout and looks up its views once, so callers reach them as fields.
 * The layout's root is itself the DrawerLayout, which is why drawerLayout and getRoot() return the
 * same object.
 */
package com.fentevik.translateonscreen.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.Spinner;

import androidx.drawerlayout.widget.DrawerLayout;

import com.fentevik.translateonscreen.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

/** What view binding generates for res/layout/activity_main.xml. */
public final class ActivityMainBinding {

    private final DrawerLayout rootView;
    public final AdView adView;
    public final Button btnStart;
    public final DrawerLayout drawerLayout;
    public final NavigationView navigation;
    public final Spinner sourceLangSelector;
    public final Spinner targetLangSelector;
    public final MaterialToolbar topAppBar;

    private ActivityMainBinding(DrawerLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id missing from the layout, and the matching field is
        // then null.
        adView = rootView.findViewById(R.id.adView);
        btnStart = rootView.findViewById(R.id.btnStart);
        drawerLayout = rootView;
        navigation = rootView.findViewById(R.id.navigation);
        sourceLangSelector = rootView.findViewById(R.id.sourceLangSelector);
        targetLangSelector = rootView.findViewById(R.id.targetLangSelector);
        topAppBar = rootView.findViewById(R.id.topAppBar);
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller must pass
        // getRoot() to setContentView. The cast fails if the layout's root is not a DrawerLayout.
        return new ActivityMainBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
