// Stands in for the online translation service's dictionary: a small word-by-word table, pivoting through English.
package stubserver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Translates each run of letters and marks by looking it up in the source-language column and
 * taking the same row's target word, capitalised when the original starts upper-case. Unknown
 * words and unknown languages come back unchanged.
 */
public final class WordTable {
    private static final String[] LANGS = {"en", "hi", "fr", "es", "de"};
    private static final String[][] WORDS = {
            {"hello", "नमस्ते", "bonjour", "hola", "hallo"},
            {"good", "अच्छा", "bon", "bueno", "gut"},
            {"morning", "सुबह", "matin", "mañana", "morgen"},
            {"night", "रात", "nuit", "noche", "nacht"},
            {"water", "पानी", "eau", "agua", "wasser"},
            {"food", "खाना", "nourriture", "comida", "essen"},
            {"book", "किताब", "livre", "libro", "buch"},
            {"friend", "दोस्त", "ami", "amigo", "freund"},
            {"house", "घर", "maison", "casa", "haus"},
            {"love", "प्यार", "amour", "amor", "liebe"},
            {"thank", "धन्यवाद", "merci", "gracias", "danke"},
            {"i", "मैं", "je", "yo", "ich"},
            {"you", "आप", "vous", "tú", "du"},
            {"how", "कैसे", "comment", "cómo", "wie"},
            {"are", "हैं", "êtes", "estás", "sind"},
    };
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{M}]+");

    public static String translate(String from, String to, String text) {
        int f = column(from), t = column(to);
        Matcher m = WORD.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String word = m.group(), result = word;
            for (String[] row : WORDS) {
                if (f >= 0 && t >= 0 && row[f].equalsIgnoreCase(word)) {
                    result = row[t];
                    if (Character.isUpperCase(word.charAt(0))) {
                        result = result.substring(0, 1).toUpperCase() + result.substring(1);
                    }
                    break;
                }
            }
            m.appendReplacement(out, Matcher.quoteReplacement(result));
        }
        return m.appendTail(out).toString();
    }

    private static int column(String lang) {
        for (int i = 0; i < LANGS.length; i++) if (LANGS[i].equals(lang)) return i;
        return -1;
    }
}
