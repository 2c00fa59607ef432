package com.prilerel.tamil.tamilvaithiyam.utils;

import java.text.Normalizer;

/**
 * Converts Unicode Tamil into the encoding of a legacy Tamil font, which draws Tamil letters at
 * ASCII code points in visual order.
 */
public class TamilUtil {
    /** Font type of the Bamini font. */
    public static final int BAMINI = 0;

    private static final String VOWELS = "அஆஇஈஉஊஎஏஐஒஓஔஃ";
    /**
     * Index-aligned with VOWELS: 13 letters, 13 entries. ஔ takes two characters, "xs".
     */
    private static final String[] BAMINI_VOWELS = "m M , < c C v V I x X xs /".split(" ");

    private static final String CONSONANTS = "கஙசஞடணதநபமயரலவழளறனஜஷஸஹ";
    /**
     * Index-aligned with CONSONANTS and with both arrays below, all of length 22. A shifted entry
     * gives wrong letters, and a short array throws IndexOutOfBoundsException.
     */
    private static final String BAMINI_CONSONANTS = "fqrQlzjegkauytoswd[\\]`";
    /** The consonant with the u sign (ு) as the font draws it; null where it adds the mark "{". */
    private static final String[] BAMINI_U = {"F", null, "R", null, "L", "Z", "J", "E", "G", "K", "A", "U", "Y", "T",
            "O", "S", "W", "D", null, null, null, null};
    /** The consonant with the uu sign (ூ); null where it adds the mark "_". */
    private static final String[] BAMINI_UU = {"$", null, "#", null, "^", "Z}", "J}", "E}", "G+", "%", "A+", "&", "Y}", "T+",
            "*", "Sh", "W}", "D}", null, null, null, null};

    private static final char PULLI = '\u0BCD';

    public static String convertToTamil(int fontType, String text) {
        // Text for any other font type is returned unchanged.
        if (fontType != BAMINI) {
            return text;
        }
        // Joins a vowel sign typed in two parts (e + aa) into the one o sign it stands for.
        text = Normalizer.normalize(text, Normalizer.Form.NFC).replace("ஸ்ரீ", "=");
        StringBuilder bamini = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int consonant = CONSONANTS.indexOf(c);
            // Characters that are neither consonants nor vowels, such as Latin letters or digits,
            // pass through unchanged. For example, "Tea 2" stays "Tea 2".
            if (consonant < 0) {
                int vowel = VOWELS.indexOf(c);
                bamini.append(vowel < 0 ? String.valueOf(c) : BAMINI_VOWELS[vowel]);
                continue;
            }
            String letter = String.valueOf(BAMINI_CONSONANTS.charAt(consonant));
            // Set to 0 when the consonant is the last character. That falls to default, so no sign
            // is read.
            char sign = i + 1 < text.length() ? text.charAt(i + 1) : 0;
            switch (sign) {
                case PULLI: bamini.append(letter).append(';'); break;
                case '\u0BBE': bamini.append(letter).append('h'); break;
                // ட with the i or ii sign has its own glyph, so "b" or "B" replaces both letter
                // and sign. For example, டி gives "b".
                case '\u0BBF': bamini.append(c == 'ட' ? "b" : letter + "p"); break;
                case '\u0BC0': bamini.append(c == 'ட' ? "B" : letter + "P"); break;
                // For example, கு gives "F", while ஜு has no entry and gives "[{".
                case '\u0BC1': bamini.append(BAMINI_U[consonant] != null ? BAMINI_U[consonant] : letter + "{"); break;
                case '\u0BC2': bamini.append(BAMINI_UU[consonant] != null ? BAMINI_UU[consonant] : letter + "_"); break;
                // The e, ee and ai signs stand before the consonant; o, oo and au split around it.
                case '\u0BC6': bamini.append('n').append(letter); break;
                case '\u0BC7': bamini.append('N').append(letter); break;
                case '\u0BC8': bamini.append('i').append(letter); break;
                // For example, கொ gives "nfh".
                case '\u0BCA': bamini.append('n').append(letter).append('h'); break;
                case '\u0BCB': bamini.append('N').append(letter).append('h'); break;
                case '\u0BCC': bamini.append('n').append(letter).append('s'); break;
                // Continue skips the i++ below, so a following character that is no sign is read
                // on its own.
                default: bamini.append(letter); continue;
            }
            i++; // the sign, written with its consonant
        }
        return bamini.toString();
    }
}
