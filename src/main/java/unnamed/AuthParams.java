/*
 * Holds an access token and problem id, mapped to same-named JSON keys.
 */
package unnamed;

public class AuthParams {
    @JsonName("accessToken")
    public String accessToken;
    @JsonName("problemId")
    public String problemId;
}
