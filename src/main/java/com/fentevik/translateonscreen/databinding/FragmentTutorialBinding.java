/*
 * Inflates the tutorial page layout and holds its image, title and message views as fields, so
 * each page can fill them without lookups.
 */
package com.fentevik.translateonscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevik.translateonscreen.R;

/** What view binding generates for res/layout/fragment_tutorial.xml. */
public final class FragmentTutorialBinding {

    private final View rootView;
    public final ImageView imageTutorial;
    public final TextView textMessage;
    public final TextView textTitle;

    private FragmentTutorialBinding(View rootView) {
        this.rootView = rootView;
        imageTutorial = rootView.findViewById(R.id.image_tutorial);
        textMessage = rootView.findViewById(R.id.text_message);
        textTitle = rootView.findViewById(R.id.text_title);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentTutorialBinding inflate(LayoutInflater inflater) {
        // With no parent given, container layout parameters are not applied, and the caller
        // attaches the root itself.
        return new FragmentTutorialBinding(inflater.inflate(R.layout.fragment_tutorial, null, false));
    }
}
