/*
 * Models a package slot that groups alternate items and has no price, recognition, loyalty code or
 * delivery options of its own. Those getters therefore return null or false. Its searchable text
 * combines its own descriptions with those of each alternate, so the lazily built search index
 * matches on any alternate's wording.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExpiryDate;
import unnamed.StringUtils;

public class ConcessionPackageChildItem extends BasePurchasableConcession {
    // region Fields

    public String Id;
    public String Description;
    public String DescriptionAlt;
    public String ExtendedDescription;
    public String ExtendedDescriptionAlt;
    public Integer Quantity;
    public String PackageKey;
    public ConcessionItemAlternate[] AlternateItems;
    public String HeadOfficeItemCode;

    // endregion

    // region Implementations

    public Integer getPriceInCents() {
        // Both current and retail price are null, so callers must handle a missing price for
        // package children.
        return null;
    }

    @Override
    public Integer getRetailPriceInCents() {
        return null;
    }

    @Override
    public List<String> getSearchablePlaces() {
        List<String> searchableTexts = new ArrayList<>();

        if (!StringUtils.isEmpty(Description)) {
            searchableTexts.add(Description);
        }

        if (!StringUtils.isEmpty(ExtendedDescription)) {
            searchableTexts.add(ExtendedDescription);
        }

        // Alternates' texts follow the item's own, in array order, and duplicates are kept. A null
        // AlternateItems array adds nothing.
        if (AlternateItems != null) {
            for(ConcessionItemAlternate alternateItem : AlternateItems) {
                searchableTexts.addAll(alternateItem.getSearchablePlaces());
            }
        }
        return searchableTexts;
    }

    public boolean isAvailableForInSeatDelivery() {
        // With both delivery checks false, the inherited getAvailableDeliveryMode yields 2.
        return false;
    }

    public boolean isAvailableForPickUp() {
        return false;
    }

    @Override
    public String getId() {
        return Id;
    }

    @Override
    public String getDescription() {
        return Description;
    }

    @Override
    public String getExtendedDescription() {
        return ExtendedDescription;
    }

    @Override
    public ConcessionItemType getType() {
        return ConcessionItemType.PACKAGE;
    }

    @Override
    public int compareTo(@NonNull PurchasableConcession o) {
        return getDescription().compareTo(o.getDescription());
    }

    @Override
    public boolean hasRecognition() {
        return false;
    }

    @Override
    public Integer getRecognitionId() {
        return null;
    }

    @Override
    public Integer getRecognitionSequenceNumber() {
        return null;
    }

    @Override
    public Double getRecognitionPointsCost() {
        // Returns null, whereas an alternate item with no cost reports 0.
        return null;
    }

    @Override
    public Integer getRedeemableType() {
        return null;
    }

    @Override
    public boolean getShowPrice() {
        return false;
    }

    @Override
    public ExpiryDate getRecognitionExpiryDate() {
        return null;
    }

    public boolean isRestrictToLoyalty() {
        return false;
    }

    public Integer getRecognitionMaxQuantity() {
        return null;
    }

    @Override
    public @Nullable String getLoyaltyDiscountCode () {
        return null;
    }

    // endregion


}
