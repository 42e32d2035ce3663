// Stand-in for ML Kit's Translation (not served here): hands out the apertium-backed Translator.
package com.google.mlkit.nl.translate;

public final class Translation {

    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new Translator(options.sourceLanguage, options.targetLanguage);
    }
}
