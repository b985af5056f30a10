/*
 * MemberCard is the card number, sent as text such as STU1001.
 */
package unnamed;

/**
 * The third-party membership a ticket line is claimed under.
 */
public class ThirdPartyMemberScheme {
    public String MemberCard;
}
