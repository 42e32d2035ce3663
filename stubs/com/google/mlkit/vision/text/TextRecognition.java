// Stand-in for ML Kit's TextRecognition (not served here): hands out the tesseract-backed recognizer.
package com.google.mlkit.vision.text;

public final class TextRecognition {

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        // Ignores options; ML Kit picks its script model from them.
        return new TextRecognizer();
    }
}
