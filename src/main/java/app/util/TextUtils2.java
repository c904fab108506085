/*
 * String helpers for sentence splitting, capitalization, counting and finding substrings, joining,
 * cleaning and replacing, plus reading a stream into text. Each method works only on its arguments
 * and keeps no state. Several catch exceptions and return a partial or unchanged result instead of
 * throwing.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TextUtils2 {

    /**
     * Finds each sentence with the regex and appends it followed by two HTML breaks, dropping the
     * whitespace between sentences; "Hi there. Bye!" becomes "Hi there.<br/><br/>Bye!<br/><br/>".
     * An exception during matching returns only the sentences appended so far.
     */
    public static String addBreaksBetweenSentences(String paragraph) {

        StringBuilder sb = new StringBuilder();

        try {
            // COMMENTS lets the pattern carry its own whitespace and # notes, and MULTILINE makes
            // $ match at each line end, so a line break also ends a sentence.
            int flags = Pattern.COMMENTS | Pattern.MULTILINE;


            String regex =
                    "# Match a sentence ending in punctuation or EOS.\n" +
                            "[^.!?\\s]    # First char is non-punct, non-ws\n" +
                            "[^.!?]*      # Greedily consume up to punctuation.\n" +
                            "(?:          # Group for unrolling the loop.\n" +
                            "  [.!?]      # (special) inner punctuation ok if\n" +
                            "  (?!['\"]?\\s|$)  # not followed by ws or EOS.\n" +
                            "  [^.!?]*    # Greedily consume up to punctuation.\n" +
                            ")*           # Zero or more (special normal*)\n" +
                            "[.!?]?       # Optional ending punctuation.\n" +
                            "['\"]?       # Optional closing quote.\n" +
                            "(?=\\s|$)";

            Pattern pattern = Pattern.compile(regex, flags);


            Matcher matcher = pattern.matcher(paragraph);
            while (matcher.find()) {
                sb.append(matcher.group());
                sb.append("<br/><br/>");
            }
        } catch (Exception ex) {
            Logs.logError(TextUtils2.class.getSimpleName(), ex);
        }

        return sb.toString();
    }

    /**
     * Uppercases each letter that starts the string or follows a non-letter and leaves the other
     * letters as they are; digits count as separators, so "hello-world 2nd" becomes "Hello-World
     * 2Nd".
     */
    public static String capitalizeWords(String str) {
        char[] cArray = str.toCharArray();
        boolean found = true;

        int i = 0;
        while (i < cArray.length) {
            if (Character.isLetter(cArray[i])) {
                if (found) {
                    cArray[i] = Character.toUpperCase(cArray[i]);
                    found = false;
                }
            } else {
                found = true;
            }
            i++;
        }

        return String.valueOf(cArray);
    }

    /**
     * Drains the stream in 8 KB chunks and closes it even when reading fails; the bytes become
     * text in the platform default charset, and an IOException yields null.
     */
    public static String readStream(InputStream in) {
        String found = null;

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                in.close();
            }
            found = new String(out.toByteArray());
        } catch (IOException ex) {
            Logs.logError(TextUtils2.class.getSimpleName(), ex);
        }

        return found;
    }

    /**
     * Counts non-overlapping matches, because each search resumes after the previous match; "aaaa"
     * with "aa" counts 2, not 3.
     */
    public static int countOccurrences(String text, String find) {
        int lastIndex = -1;
        int count = 0;
        do {
            lastIndex = (lastIndex == -1) ? text.indexOf(find) : text.indexOf(find, lastIndex);

            if (lastIndex != -1) {
                count++;
                lastIndex += find.length();
            } else {
                break;
            }
        } while (true);

        return count;
    }

    /**
     * nthOccurrence is 1-based and matches do not overlap; "a,b,c" with "," and 2 returns 3, while
     * too few matches or n below 1 returns -1.
     */
    public static int indexOfNth(String text, String find, int nthOccurrence) {

        int lastIndex = -1;
        int count = 0;

        do {

            lastIndex = (lastIndex == -1) ? text.indexOf(find) : text.indexOf(find, lastIndex);

            if (lastIndex != -1) {
                count++;
                if (count == nthOccurrence) {
                    return lastIndex;
                }
                lastIndex += find.length();
            } else {
                break;
            }
        } while (true);

        return -1;
    }

    /**
     * Each token goes through StringBuilder.append(Object), so a null token appears as "null"; an
     * empty array returns an empty string.
     */
    public static String join(CharSequence delimiter, Object[] tokens) {
        int length = tokens.length;
        if (length == 0)
            return "";
        StringBuilder sb = new StringBuilder();
        sb.append(tokens[0]);
        for (int i = 1; i < length; i++) {
            sb.append(delimiter);
            sb.append(tokens[i]);
        }
        return sb.toString();
    }

    public static String toSafeString(Object obj) {
        return toCleanString(obj, false);
    }

    /**
     * Null, or text equal to "null", becomes an empty string. When trim is false the text is also
     * cleaned: &amp; becomes &, and &nbsp;, tabs, U+00A0 and every plus sign are removed. When
     * trim is true the text is returned as toString gave it.
     */
    public static String toCleanString(Object obj, boolean trim) {
        String text = null;

        if (obj == null) {
            text = "";
        } else {
            text = obj.toString();


            if (!trim) {
                // clean some characters
                text = text.replaceAll("&amp;", "&");
                text = text.replaceAll("&nbsp;", "");
                text = text.replaceAll("\t", "");
                // remove non-breaking spaces and plus signs
                text = text.replaceAll("[\\xA0+]", "");
            }
        }

        if (text.equals("null")) {
            text = "";
        }

        return text;
    }

    /**
     * Replaces from the end of doc backwards, so earlier indices in the builder stay valid after
     * each replacement; "abab" with "ab" to "x" replaces at 2, then at 0, giving "xx". A null
     * newWord deletes the matches.
     */
    public static String replaceAllOccurrences(String doc, String oldWord, String newWord) {

        StringBuilder sb = new StringBuilder(doc);

        if (newWord == null) {
            newWord = "";
        }

        int lastIdx = doc.length();

        while (lastIdx > -1) {
            int idx = doc.lastIndexOf(oldWord, lastIdx);
            if (idx > -1) {
                sb.replace(idx, idx + oldWord.length(), newWord);
            }
            lastIdx = idx - oldWord.length();
        }

        return sb.toString();
    }

    /**
     * Uppercases the first character using the default locale; an empty or null s throws inside
     * the try and is returned unchanged.
     */
    public static String capitalizeFirst(String s) {

        try {
            s = s.substring(0, 1).toUpperCase() + s.substring(1, s.length());
        } catch (Exception ignored) {
        }

        return s;


    }

}
