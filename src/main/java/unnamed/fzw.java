package unnamed;

/**
 * The third-party membership a ticket line is claimed under.
 */
public class fzw {
    public String MemberCard;
}
