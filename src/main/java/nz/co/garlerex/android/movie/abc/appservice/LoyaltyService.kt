/*
 * Reads from the member storage on every call and keeps no copy, so answers follow sign-in and
 * sign-out. getLoyaltyBalance takes the first balance whose type id matches. A missing member,
 * missing balances or no match gives 0.0. For example, balances of types "A" and "B" asked for "B"
 * give B's pointsRemaining.
 */
package nz.co.garlerex.android.movie.abc.appservice

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMember
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage

/**
 * The signed-in loyalty member: sign-in state, points balances and reward items.
 */
class LoyaltyService @Inject constructor(private val loyaltyMemberStorage: LoyaltyMemberStorage) {

    fun isMemberLoggedIn(): Boolean = loyaltyMemberStorage.isMemberLoggedIn()

    /**
     * Returns the same stored member that getLoyaltyMemberItems returns; null while signed out.
     */
    fun getLoyaltyMember(): LoyaltyMember? = loyaltyMemberStorage.loyaltyMember

    /** The points the member has of the balance type; none while signed out. */
    fun getLoyaltyBalance(balanceTypeId: String?): Double =
            loyaltyMemberStorage.loyaltyMember?.balances?.firstOrNull { it.balanceTypeId == balanceTypeId }?.pointsRemaining ?: 0.0

    /** The member's items (its rewards); null while signed out. */
    fun getLoyaltyMemberItems(): LoyaltyMember? = loyaltyMemberStorage.loyaltyMember
}
