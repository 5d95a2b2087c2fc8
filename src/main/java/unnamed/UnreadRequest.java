package unnamed;

/**
 * Asks how many of the user's problems have an answer not read yet: of one module, or (queryType
 * 2) of all.
 */
public class UnreadRequest {
    public String accessToken;
    public String channel;
    public String moduleId;
    public int queryType;
    public int pageSize;

    public UnreadRequest(String accessToken, String channel, String moduleId) {
        this.accessToken = accessToken;
        this.channel = channel;
        this.moduleId = moduleId;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
