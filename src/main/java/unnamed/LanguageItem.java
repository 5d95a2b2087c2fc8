/*
 * Holds an offline package's fields, filled through setters. The text field is read and written
 * both as text and as name, so setText and setName change the same value.
 */
package unnamed;

/**
 * One offline package of the offline list.
 */
public class LanguageItem {
    public String code;
    public String text;
    public String type;
    public String detail;
    public String extra;
    public String note;
    public boolean downloaded;

    public LanguageItem() {
    }

    /**
     * Builds an item with only its name set; the other strings stay null and downloaded is false.
     */
    public LanguageItem(String text) {
        this.text = text;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getName() {
        return text;
    }

    public void setName(String name) {
        this.text = name;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The package kind, "tranlate" for a translation package.
     */
    public String getType() {
        return type;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
