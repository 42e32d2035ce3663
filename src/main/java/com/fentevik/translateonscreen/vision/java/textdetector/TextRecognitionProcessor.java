/*
 * Plugs an ML Kit text recognizer into the base class's detection flow and reports each outcome to
 * a TextRecognitionCallback as a fixed string. The recognizer is created from the given options in
 * the constructor, used by detectInImage, and closed in stop after the base executor has been shut
 * down.
 */
package com.fentevik.translateonscreen.vision.java.textdetector;

import android.content.Context;
import android.util.Log;

import com.fentevik.translateonscreen.vision.GraphicOverlay;
import com.fentevik.translateonscreen.vision.TextRecognitionCallback;
import com.fentevik.translateonscreen.vision.java.VisionProcessorBase;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

/** Processor for text recognition. */
public class TextRecognitionProcessor extends VisionProcessorBase<Text> {

    private static final String TAG = "TextRecProcessor";

    private final TextRecognizer textRecognizer;

    /**
     * Both result callbacks below call through this field.
     */
    public TextRecognitionCallback textRecognitionCallback;

    public TextRecognitionProcessor(
            Context context,
            TextRecognizerOptionsInterface textRecognizerOptions,
            TextRecognitionCallback textRecognitionCallback) {
        super(context);
        textRecognizer = TextRecognition.getClient(textRecognizerOptions);
        this.textRecognitionCallback = textRecognitionCallback;

    }



    @Override
    public void stop() {
        super.stop();
        textRecognizer.close();
    }

    @Override
    protected Task<Text> detectInImage(InputImage image) {
        return textRecognizer.process(image);
    }

    @Override
    protected void onSuccess(Text results, GraphicOverlay graphicOverlay) {
        Log.d(TAG, "On-device Text detection successful");

        // This runs before any translation of the image has finished, so "success" means text was
        // found, not that labels are shown.
        textRecognitionCallback.onSuccess("success");

    }

    @Override
    protected void onFailure(Exception e) {
        Log.w(TAG, "Text detection failed." + e);

        // Reached both when recognition fails and when it finds no text blocks; the exception
        // details go only to the log.
        textRecognitionCallback.onFail("Fail");

    }
}
