/*
 * Gives concession items defaults for optional features: no HOPK, no smart modifiers and no
 * discount. It also supplies shared logic: a delivery-mode code derived from two availability
 * checks, shallow cloning through Object.clone, and a search index built lazily from the
 * subclass's description and searchable places.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import androidx.annotation.Nullable;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers.ConcessionSmartModifier;

public abstract class BasePurchasableConcession implements Cloneable, PurchasableConcession {

    private SearchSuggestionIndex searchSuggestionIndex;

    @Override
    public int getAvailableDeliveryMode() {
        // Tracing the cases: in-seat only gives 1, both gives 3, and pick-up only reaches the else
        // branch with in-seat false and gives 2, the same as neither.
        int result;

        // 3 = in-seat and pick-up, 1 = in-seat only, 2 = otherwise
        if (isAvailableForInSeatDelivery() && isAvailableForPickUp()) {
            result = 3;
        } else if (!isAvailableForInSeatDelivery() && !isAvailableForPickUp()) {
            result = 2;
        } else {
            result = isAvailableForInSeatDelivery() ? 1 : 2;
        }

        return result;
    }

    @Override
    public @Nullable String getHOPK() {
        return null;
    }

    @Override
    public @Nullable List<ConcessionSmartModifier> getSmartModifiers() {
        return null;
    }

    @Override
    public boolean hasDiscount() {
        return false;
    }

    @Override
    public ConcessionDiscountInfo getDiscountInfo() {
        return null;
    }

    @Override
    public PurchasableConcession clone () {
        try {
            // Object.clone copies fields shallowly, so the clone shares searchSuggestionIndex and
            // any referenced objects with the original.
            return (PurchasableConcession) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(this.toString() + "is not clonable");
        }
    }

    @Override
    public boolean canApplyDiscount() {
        return false;
    }

    public SearchSuggestionIndex getSearchSuggestionIndex() {
        // Built on first access and then cached, so later text changes appear only after
        // buildSearchSuggestionIndex is called again.
        if (searchSuggestionIndex == null) {
            this.buildSearchSuggestionIndex();
        }
        return searchSuggestionIndex;
    }

    @Override
    public void buildSearchSuggestionIndex() {
        // Captures whatever getDescription and getSearchablePlaces return at this moment.
        searchSuggestionIndex = new SearchSuggestionIndex(this.getDescription(), this.getSearchablePlaces());
    }

}
