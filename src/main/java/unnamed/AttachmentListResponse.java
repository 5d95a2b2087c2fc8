package unnamed;

import java.util.List;

/**
 * The server's list of problem types.
 */
public class AttachmentListResponse {
    public List<QuestionBean> items;
}
