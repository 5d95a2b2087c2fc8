/*
 * Holds one saved translation as five public fields with bean-style accessors. The no-argument
 * constructor and setters let a record be filled field by field, as the tests do, while the full
 * constructor sets all five at once.
 */
package unnamed;

/**
 * A saved text translation, one row of TEXT_HISTORY (see TextHistoryDao). Input and output are
 * stored encrypted.
 */
public class TranslateHistory {
    /**
     * A boxed Long rather than a primitive, so a record can carry a null id.
     */
    public Long id;
    public String input;
    public String output;
    public String sourceLanguage;
    public String targetLanguage;

    public TranslateHistory() {
    }

    /**
     * Copies the arguments as they are; nothing here checks or encrypts them, so nulls pass
     * straight through.
     */
    public TranslateHistory(Long id, String input, String output, String sourceLanguage, String targetLanguage) {
        this.id = id;
        this.input = input;
        this.output = output;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public String getSourceLanguage() {
        return sourceLanguage;
    }

    public void setSourceLanguage(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }
}
