package unnamed;

/**
 * A problem type the user can file feedback under: its catalogue code and title.
 */
public class QuestionBean {
    public String code;
    public String title;
}
