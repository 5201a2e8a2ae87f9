// Stands in for ML Kit's TranslateLanguage: the language codes.
package com.google.mlkit.nl.translate;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the English and Hindi codes and a fixed list of codes.
 */
public final class TranslateLanguage {
    public static final String ENGLISH = "en";
    public static final String HINDI = "hi";

    public static List<String> getAllLanguages() {
        return Arrays.asList(("af ar be bg bn ca cs cy da de el en eo es et fa fi fr ga gl gu he hi hr ht hu id"
                + " is it ja ka kn ko lt lv mk mr ms mt nl no pl pt ro ru sk sl sq sv sw ta te th tl tr uk ur vi zh")
                .split(" "));
    }
}
