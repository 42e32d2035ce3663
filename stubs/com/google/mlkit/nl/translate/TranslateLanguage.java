// Stand-in for ML Kit's TranslateLanguage (not served here): the languages are those of the
// apertium pairs that Debian has installed on this machine.
package com.google.mlkit.nl.translate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

public final class TranslateLanguage {

    static final File MODES = new File("/usr/share/apertium/modes");

    private TranslateLanguage() {
    }

    /** The two-letter codes of both sides of every installed pair, such as eng-spa.mode. */
    public static List<String> getAllLanguages() {
        // Depends on the installed pairs and is empty without any, whereas ML Kit's list is fixed.
        TreeSet<String> languages = new TreeSet<>();
        String[] modes = MODES.list();
        if (modes != null) {
            for (String mode : modes) {
                String[] pair = mode.replace(".mode", "").split("-");
                if (!mode.endsWith(".mode") || pair.length != 2) {
                    continue;
                }
                for (String language : pair) {
                    // A variant such as eng_US counts as its language.
                    String iso3 = language.split("_")[0];
                    for (String code : Locale.getISOLanguages()) {
                        if (new Locale(code).getISO3Language().equals(iso3)) {
                            languages.add(code);
                        }
                    }
                }
            }
        }
        return new ArrayList<>(languages);
    }

    /** apertium names a pair by ISO 639-2 codes: en and es give eng-spa. */
    static String mode(String sourceLanguage, String targetLanguage) {
        return new Locale(sourceLanguage).getISO3Language() + "-" + new Locale(targetLanguage).getISO3Language();
    }
}
