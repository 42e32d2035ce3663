// Stand-in for ML Kit's Translator (not served here): translates with Debian's apertium, run as
// `apertium -u eng-spa` with the text on stdin. Its tasks are complete when they are returned.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class Translator implements Closeable {

    private final String sourceLanguage;
    private final String targetLanguage;

    Translator(String sourceLanguage, String targetLanguage) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }

    /** Nothing is downloaded: the model is there when apertium has the pair installed. */
    public Task<Void> downloadModelIfNeeded() {
        String mode = TranslateLanguage.mode(sourceLanguage, targetLanguage);
        if (sourceLanguage.equals(targetLanguage) || new File(TranslateLanguage.MODES, mode + ".mode").exists()) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new IOException("apertium has no pair " + mode));
    }

    public Task<String> translate(String text) {
        if (sourceLanguage.equals(targetLanguage)) {
            return Tasks.forResult(text);
        }
        String mode = TranslateLanguage.mode(sourceLanguage, targetLanguage);
        try {
            Process process = new ProcessBuilder("apertium", "-u", mode)
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            try (OutputStream input = process.getOutputStream()) {
                input.write(text.getBytes(StandardCharsets.UTF_8));
            }
            String translated = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (process.waitFor() != 0) {
                return Tasks.forException(new IOException("apertium " + mode + " failed"));
            }
            return Tasks.forResult(translated);
        } catch (IOException | InterruptedException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Frees nothing, whereas ML Kit's close releases the translator's resources.
     */
    @Override
    public void close() {
    }
}
