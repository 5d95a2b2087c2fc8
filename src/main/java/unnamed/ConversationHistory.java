/*
 * greenDAO entity for one saved conversation turn: the side it was spoken on, both texts, their
 * marks and a time. The id and time fields are boxed Longs, so either may be null.
 */
package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A saved conversation line, one row of CONVERSATION_HISTORY (see ConversationHistoryDao). The
 * texts are stored encrypted. The position (0 left, 1 right) is the list's item type.
 */
public class ConversationHistory implements MultiItemEntity {
    public Long id;
    /**
     * This is also the list's item type, so an adapter picks the row layout from it: 0 left, 1
     * right.
     */
    public int position;
    public String originText;
    public String targetText;
    public String originMark;
    public String targetMark;
    public Long time;

    /**
     * A no-argument constructor for code that fills the fields through the setters.
     */
    public ConversationHistory() {
    }

    /**
     * Sets all seven fields at once, id first.
     */
    public ConversationHistory(Long id, int position, String originText, String targetText, String originMark,
            String targetMark, Long time) {
        this.id = id;
        this.position = position;
        this.originText = originText;
        this.targetText = targetText;
        this.originMark = originMark;
        this.targetMark = targetMark;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns position unchanged, so changing a record's side also changes how the record is
     * displayed.
     */
    @Override
    public int getItemType() {
        return position;
    }

    public String getOriginText() {
        return originText;
    }

    public void setOriginText(String originText) {
        this.originText = originText;
    }

    public String getTargetText() {
        return targetText;
    }

    public void setTargetText(String targetText) {
        this.targetText = targetText;
    }

    public String getOriginMark() {
        return originMark;
    }

    public void setOriginMark(String originMark) {
        this.originMark = originMark;
    }

    public String getTargetMark() {
        return targetMark;
    }

    public void setTargetMark(String targetMark) {
        this.targetMark = targetMark;
    }

    /**
     * May be null, so callers that unbox it must check it first.
     */
    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
