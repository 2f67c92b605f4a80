package velox.api.layer1.layers.utils;

import java.util.regex.Pattern;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Makes alert text speakable before synthesis.
 */
@Layer1ApiPublic
public class TextPreprocessor {

    /** An opening or closing tag: '<' followed by a letter or '/', so "a < b" is not markup. */
    private static final Pattern TAG = Pattern.compile("</?[a-zA-Z][^>]*>");
    private static final Pattern WHITESPACE = Pattern.compile("\\s+");

    /**
     * Drops HTML markup, turning each tag into a space (so "a<br>b" reads as two words), and
     * collapses whitespace. Parentheses are kept. Text that is only markup comes out blank.
     */
    public static String preprocess(String text) {
        // Example: "<b>Hi</b>\n there" becomes " Hi \n there" here, then "Hi there" after
        // collapsing and trimming.
        String withoutTags = TAG.matcher(text).replaceAll(" ");
        return WHITESPACE.matcher(withoutTags).replaceAll(" ").trim();
    }
}
