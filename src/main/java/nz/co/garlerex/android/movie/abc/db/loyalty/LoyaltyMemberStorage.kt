/*
 * Keeps the signed-in member in one shared instance; LoyaltyLoginFragment sets it from the sign-in
 * reply, and the member's presence is what counts as signed in.
 */
package nz.co.garlerex.android.movie.abc.db.loyalty

import com.google.inject.Singleton
import unnamed.LoyaltyReward

/** The signed-in loyalty member, as the server's sign-in returns it. */
class LoyaltyMember(
    val memberId: String = "",
    val cardNumber: String = "",
    val canViewLoyaltyTickets: Boolean = false,
    val balances: List<LoyaltyBalance> = emptyList(),
    val loyaltyRewards: List<LoyaltyReward> = emptyList()
)

/** The points a member has of one balance type. */
class LoyaltyBalance(val balanceTypeId: String? = null, val pointsRemaining: Double = 0.0)

/**
 * Holds the signed-in loyalty member; the sign-in sets it.
 */
@Singleton
class LoyaltyMemberStorage {

    /**
     * A reply without a member sets this to null, which also reads as signed out.
     */
    var loyaltyMember: LoyaltyMember? = null

    fun isMemberLoggedIn(): Boolean = loyaltyMember != null

    /**
     * False when nobody is signed in, since null == true is false.
     */
    fun memberLevelCanViewLoyaltyTickets(): Boolean = loyaltyMember?.canViewLoyaltyTickets == true
}
