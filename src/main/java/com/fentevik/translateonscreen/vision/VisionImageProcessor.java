package com.fentevik.translateonscreen.vision;

import android.graphics.Bitmap;

import com.google.mlkit.nl.translate.Translator;

/** An interface to process the images with different vision detectors and custom image models. */
public interface VisionImageProcessor {

    /**
     * Processes the images with the underlying machine learning models.
     */
    void processBitmap(Bitmap bitmap, GraphicOverlay graphicOverlay, Translator translator, int textSize);

    /** Stops the underlying machine learning model and release resources. */
    void stop();
}
