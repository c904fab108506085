/*
 * Holds one bulletin's text fields, each passed through toSafeString and trimmed. A single date
 * range string gives start and end parts by splitting at its first hyphen. setDateText cuts the
 * second word to three letters, and setImage puts "[[file]]" in front of file URLs and empty
 * values.
 */
package app.quake;

import app.util.FileUrls;
import app.util.Logs;

import static app.util.TextUtils2.toSafeString;

public class Bulletin {

    protected String category;
    protected String title;
    protected String code;
    protected String dateText;
    protected String details;
    protected String summary;
    protected String image;

    /**
     * For "1 Abc - 3 Def" this gives "1 Abc". With no hyphen, substring(0, -1) throws and the
     * catch returns an empty result.
     */
    public String getStartDate() {
        try {
            return toSafeString(dateText.substring(0, dateText.indexOf("-"))).trim();
        } catch (Exception ex) {
            return "";
        }
    }


    public String getDateText() {
        return toSafeString(dateText).trim();
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return toSafeString(title).trim();
    }

    public String getDetails() {
        return toSafeString(details).trim();
    }

    public String getCategory() {
        return toSafeString(category).trim();
    }


    public String getSummary() {
        return toSafeString(summary).trim();
    }

    /**
     * For "1 Abc - 3 Def" this gives "3 Def". With no hyphen, indexOf gives -1, so the start is 0
     * and the whole text is returned.
     */
    public String getEndDate() {
        try {
            return toSafeString(dateText.substring(dateText.indexOf("-") + 1)).trim();
        } catch (Exception ex) {
            return "";
        }
    }

    public String getImage() {
        return toSafeString(image).trim();
    }

    public void setDateText(String dateText) {
        // The trimmed text is stored before parsing, so a failure below leaves it in the field. A
        // one-word text makes words[1] throw, and that exception is logged.
        dateText = this.dateText = toSafeString(dateText).trim();
        try {
            String[] words = dateText.split(" ");

            // shorten the second word to its first three letters
            if (words[1].length() > 3) {
                StringBuilder strBuilder = new StringBuilder();

                // Rejoins the words with single spaces and cuts only the second, so "1 Abcde 3"
                // becomes "1 Abc 3".
                int count = 0;
                for (String word : words) {
                    if (count == 1) {
                        strBuilder.append(words[count].substring(0, 3));
                    } else {
                        strBuilder.append(word);
                    }
                    strBuilder.append(" ");
                    count++;
                }
                dateText = strBuilder.toString().trim();
            }

            this.dateText = dateText;
        } catch (Exception ex) {
            Logs.logError(this.getClass().getSimpleName(), ex);
        }

    }

    public void setCode(String code) {
        this.code = toSafeString(code).trim();
    }

    public void setTitle(String title) {
        this.title = toSafeString(title).trim();
    }

    public void setDetails(String details) {
        this.details = toSafeString(details).trim().replaceAll("", "");
    }


    public void setCategory(String category) {
        this.category = toSafeString(category).trim();
    }

    public void setSummary(String summary) {
        this.summary = toSafeString(summary).trim().replaceAll("", "");
    }


    public void setImage(String image) {
        this.image = toSafeString(image).trim();

        // An empty value is therefore stored as "[[file]]" alone.
        if ((FileUrls.isFileUrl(this.image)) || (this.image.length() == 0)) {
            this.image = "[[file]]" + this.image;
        }
    }

}
