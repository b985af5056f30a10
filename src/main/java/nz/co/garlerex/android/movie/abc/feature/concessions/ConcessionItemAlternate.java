/*
 * Models one alternate choice of a concession, held in public fields. Delivery availability and
 * price visibility come from ParentSaleItem. The price and recognition getters branch on
 * DiscountAvailable: DiscountType 0 makes the item a points recognition that takes its points cost
 * and max quantity from the discount. Any other discount type replaces the price with
 * PriceToUseInCents. Without a discount the item's own recognition fields apply.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExpiryDate;
import unnamed.StringUtils;

public class ConcessionItemAlternate extends BasePurchasableConcession {
    // region Fields

    public String Id;
    public String Description;
    public String DescriptionAlt;
    public String ExtendedDescription;
    public String ExtendedDescriptionAlt;
    public Integer PriceInCents;
    public Integer RecognitionId;
    public Integer RecognitionSequenceNumber;
    public Double RecognitionPointsCost;
    public Integer RecognitionMaxQuantity;
    public Integer RedeemableType;
    public ExpiryDate RecognitionExpiryDate;
    public String LoyaltyDiscountCode;
    public ConcessionItem ParentSaleItem;
    public ConcessionPackageChildItem ParentPackageChildItem;
    public String HeadOfficeItemCode;
    public ConcessionDiscountInfo DiscountAvailable;

    // endregion

    // region Implementations

    @Override
    public boolean isAvailableForInSeatDelivery() {
        // A missing parent counts as unavailable, so such an item gets delivery mode 2.
        return ParentSaleItem != null && ParentSaleItem.isAvailableForInSeatDelivery();
    }

    public boolean isAvailableForPickUp() {
        return ParentSaleItem != null && ParentSaleItem.isAvailableForPickUp();
    }

    @Override
    public List<String> getSearchablePlaces() {
        // A new list is built on each call, and null or empty text is skipped, so an item without
        // descriptions yields an empty list.
        List<String> searchableTexts = new ArrayList<>();

        if (!StringUtils.isEmpty(Description)) {
            searchableTexts.add(Description);
        }

        if (!StringUtils.isEmpty(ExtendedDescription)) {
            searchableTexts.add(ExtendedDescription);
        }

        return searchableTexts;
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
    public Integer getPriceInCents() {
        // Example: PriceInCents 500 and a type 1 discount with PriceToUseInCents 350 returns 350,
        // while getRetailPriceInCents still returns 500.
        if (hasDiscount())
            return DiscountAvailable.PriceToUseInCents;

        return PriceInCents;
    }

    // A discount of type 0 is redeemed as a recognition; any other type is a price discount
    @Override
    public boolean hasRecognition() {
        if (DiscountAvailable != null && DiscountAvailable.DiscountType == 0)
            return true;

        // Applies only without a discount. A RecognitionId of null or 0 gives false, and any
        // discount of non-zero type also gives false even when RecognitionId is set.
        return DiscountAvailable == null && (RecognitionId != null && RecognitionId != 0);
    }

    @Override
    public Integer getRecognitionId() {
        return RecognitionId;
    }

    @Override
    public Integer getRecognitionSequenceNumber() {
        return RecognitionSequenceNumber;
    }

    @Override
    public Double getRecognitionPointsCost() {
        if (DiscountAvailable != null && DiscountAvailable.DiscountType == 0)
            return DiscountAvailable.PointsCost;

        // A missing stored cost is reported as 0 rather than null.
        return RecognitionPointsCost == null ? 0 : RecognitionPointsCost;
    }

    @Override
    public Integer getRedeemableType() {
        return RedeemableType;
    }

    @Override
    public ExpiryDate getRecognitionExpiryDate() {
        return RecognitionExpiryDate;
    }

    public boolean isRestrictToLoyalty() {
        return false;
    }

    @Override
    public boolean hasDiscount() {
        // The complement of the recognition case: a type 0 discount gives false here and true in
        // hasRecognition.
        return DiscountAvailable != null && DiscountAvailable.DiscountType != 0;
    }

    @Override
    public ConcessionDiscountInfo getDiscountInfo() {
        return DiscountAvailable;
    }

    public Integer getRecognitionMaxQuantity() {
        if (DiscountAvailable != null && DiscountAvailable.DiscountType == 0)
            return DiscountAvailable.MaxQuantity;

        return RecognitionMaxQuantity;
    }

    public Integer getRetailPriceInCents() {
        return PriceInCents;
    }

    @Override
    public ConcessionItemType getType() {
        return ConcessionItemType.SIMPLE;
    }

    @Override
    public boolean getShowPrice() {
        return ParentSaleItem != null && ParentSaleItem.getShowPrice();
    }

    @Override
    public int compareTo(@NonNull PurchasableConcession o) {
        return getDescription().compareTo(o.getDescription());
    }

    @Override
    public @Nullable String getLoyaltyDiscountCode () {
        return LoyaltyDiscountCode;
    }

    public boolean canApplyDiscount() {
        // True for any discount, including a type 0 recognition, unlike hasDiscount.
        return DiscountAvailable != null;
    }

    // endregion
}
