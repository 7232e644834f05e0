/*
 * Immutable value holding what the PayPal payment step needs for one sponsorship: the order id and
 * link, the sponsored user's details, and the amount. The constructor rejects null for the four
 * non-null strings. equals and hashCode compare all eight fields, so two instances with the same
 * values match in sets and maps.
 */
package com.velverix.app.views.sponsorship;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class SponsorPaymentInfo {
    @NonNull
    private final String orderId;

    @NonNull
    private final String href;

    @NonNull
    private final String userEmailId;

    @Nullable
    private final String userId;

    @NonNull
    private final String userName;

    @Nullable
    private final String imageResource;

    @Nullable
    private final String topSport;
    /**
     * No range check is made here, so zero or negative amounts are stored as given.
     */
    private final double amount;

    @NonNull
    public final String getOrderId() {
        return this.orderId;
    }

    @NonNull
    public final String getHref() {
        return this.href;
    }

    @NonNull
    public final String getUserEmailId() {
        return this.userEmailId;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    @NonNull
    public final String getUserName() {
        return this.userName;
    }

    @Nullable
    public final String getImageResource() {
        return this.imageResource;
    }

    @Nullable
    public final String getTopSport() {
        return this.topSport;
    }

    public final double getAmount() {
        return this.amount;
    }

    public SponsorPaymentInfo(@NonNull String orderId,
                              @NonNull String href,
                              @NonNull String userEmailId,
                              @Nullable String userId,
                              @NonNull String userName,
                              @Nullable String imageResource,
                              @Nullable String topSport,
                              double amount) {
        // Only these four are checked, and a null among them throws, naming the parameter, before
        // any field is set. userId, imageResource and topSport may be null and are stored as
        // given.
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(href, "href");
        Intrinsics.checkNotNullParameter(userEmailId, "userEmailId");
        Intrinsics.checkNotNullParameter(userName, "userName");
        this.orderId = orderId;
        this.href = href;
        this.userEmailId = userEmailId;
        this.userId = userId;
        this.userName = userName;
        this.imageResource = imageResource;
        this.topSport = topSport;
        this.amount = amount;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SponsorPaymentInfo))
            return false;
        SponsorPaymentInfo sponsorPaymentInfo = (SponsorPaymentInfo)other;
        // Strings are compared with equals and null matches null, so two instances that both have
        // a null userId and equal other fields are equal.
        if (!Intrinsics.areEqual(this.orderId, sponsorPaymentInfo.orderId))
            return false;
        if (!Intrinsics.areEqual(this.href, sponsorPaymentInfo.href))
            return false;
        if (!Intrinsics.areEqual(this.userEmailId, sponsorPaymentInfo.userEmailId))
            return false;
        if (!Intrinsics.areEqual(this.userId, sponsorPaymentInfo.userId))
            return false;
        if (!Intrinsics.areEqual(this.userName, sponsorPaymentInfo.userName))
            return false;
        if (!Intrinsics.areEqual(this.imageResource, sponsorPaymentInfo.imageResource))
            return false;
        if (!Intrinsics.areEqual(this.topSport, sponsorPaymentInfo.topSport))
            return false;
        // The amount is boxed and compared with Double.equals, so NaN equals NaN while 0.0 and
        // -0.0 differ, which agrees with Double.hashCode below.
        if (!Intrinsics.areEqual((Object)this.amount, (Object)sponsorPaymentInfo.amount))
            return false;
        return true;
    }

    public int hashCode() {
        // Folds each field in declaration order with a multiplier of 31, and a null nullable field
        // adds 0. For example, with userId, imageResource and topSport all null, each of those
        // three steps only multiplies the running result by 31.
        int result = this.orderId.hashCode();
        result = result * 31 + ((this.href).hashCode());
        result = result * 31 + ((this.userEmailId).hashCode());
        result = result * 31 + ((this.userId == null) ? 0 : (this.userId).hashCode());
        result = result * 31 + ((this.userName).hashCode());
        result = result * 31 + ((this.imageResource == null) ? 0 : (this.imageResource).hashCode());
        result = result * 31 + ((this.topSport == null) ? 0 : (this.topSport).hashCode());
        result = result * 31 + Double.hashCode(this.amount);
        return result;
    }

    @NonNull
    public String toString() {
        // Lists every field in declaration order, printing the nullable ones as null.
        return "LoadSponsorWebViewModel(orderId=" + this.orderId + ", href=" + this.href + ", userEmailId=" + this.userEmailId + ", userId=" + this.userId + ", userName=" + this.userName + ", imageResource=" + this.imageResource + ", topSport=" + this.topSport + ", amount=" + this.amount + ')';
    }
}
