/*
 * Runs text recognition on a still bitmap and overlays a translated label on each recognized line.
 * processBitmap wraps the bitmap as an InputImage with rotation 0 and passes it to the subclass's
 * detectInImage. The resulting task's listeners run on a scoped executor built on the main thread.
 * Detection success or failure goes on to the subclass's onSuccess or onFailure, while a shared
 * bitmap counter keeps translations of an older bitmap off the overlay.
 */
package com.fentevik.translateonscreen.vision.java;

import android.content.Context;
import android.graphics.Bitmap;

import com.fentevik.translateonscreen.vision.GraphicOverlay;
import com.fentevik.translateonscreen.vision.ScopedExecutor;
import com.fentevik.translateonscreen.vision.VisionImageProcessor;
import com.fentevik.translateonscreen.vision.java.textdetector.TextGraphic;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;

public abstract class VisionProcessorBase<T> implements VisionImageProcessor {

    private static final String TAG = "VisionProcessorBase";
    /**
     * Listeners of both detection and translation tasks are registered with this executor, which
     * wraps the main-thread executor; stop shuts it down.
     */
    private final ScopedExecutor executor;
    // Counts the bitmaps given to processBitmap, so that late translations of an earlier one are
    // dropped.
    private int bitmapCount;

    protected VisionProcessorBase(Context context) {
        executor = new ScopedExecutor(TaskExecutors.MAIN_THREAD);
    }

    protected static final String MANUAL_TESTING_LOG = "LogTagForTest";

    // -----------------Code for processing single still image----------------------------------------
    @Override
    public void processBitmap(Bitmap bitmap, final GraphicOverlay graphicOverlay, final Translator translator, final int textSize) {

        // Each call takes the next number: the first bitmap gets 1 and the second gets 2, so a
        // translation of bitmap 1 that finishes after bitmap 2 arrives finds 1 != 2 and adds
        // nothing.
        final int bitmapNumber = ++bitmapCount;
        detectInImage(InputImage.fromBitmap(bitmap, 0))
                .addOnSuccessListener(
                        executor,
                        results -> {
                            // Removes the labels of the previous bitmap before the new ones are
                            // added.
                            graphicOverlay.clear();

                            // The cast assumes the detector yields ML Kit Text results, as the
                            // text recognition subclass does.
                            Text text = (Text) results;
                            if (!text.getTextBlocks().isEmpty()) {
                                for (Text.TextBlock textBlock : text.getTextBlocks()) {
                                    for (Text.Line line : textBlock.getLines()) {
                                        // Each translation finishes asynchronously on the scoped
                                        // executor. So onSuccess and postInvalidate below run
                                        // before any label exists, and every TextGraphic requests
                                        // its own redraw. Labels of an earlier bitmap are dropped.
                                        translator.translate(line.getText())
                                                .addOnSuccessListener(executor, translatedText -> {
                                                    if (bitmapNumber != bitmapCount) {
                                                        return;
                                                    }
                                                    // The line's bounding box is in image coordinates;
                                                    // TextGraphic passes it through translateX and
                                                    // translateY when drawing.
                                                    TextGraphic textGraphic = new TextGraphic(graphicOverlay, translatedText, line.getBoundingBox(), textSize );
                                                    graphicOverlay.add(textGraphic);
                                                })
                                                .addOnFailureListener(e -> {
                                                    // Lines that fail to translate are skipped.
                                                });
                                    }
                                }
                                VisionProcessorBase.this.onSuccess(results, graphicOverlay);
                                graphicOverlay.postInvalidate();
                            } else {
                                // An image with no text blocks is reported as a failure, after the
                                // overlay has already been cleared above.
                                onFailure(new Exception("TextBlocks.size == 0"));
                            }
                        })
                .addOnFailureListener(
                        executor,
                        e -> {
                            // Clearing and redrawing here removes stale labels when detection
                            // itself fails.
                            graphicOverlay.clear();
                            graphicOverlay.postInvalidate();
                            VisionProcessorBase.this.onFailure(e);
                        });
    }


    @Override
    public void stop() {
        // Shuts down the executor the listeners were registered with; TextRecognitionProcessor
        // closes its recognizer after calling this.
        executor.shutdown();
    }

    protected abstract Task<T> detectInImage(InputImage image);

    /** Callback that executes with a successful detection result. */
    protected abstract void onSuccess(T results, GraphicOverlay graphicOverlay);

    /** Callback that executes with a failure. */
    protected abstract void onFailure(Exception e);
}
