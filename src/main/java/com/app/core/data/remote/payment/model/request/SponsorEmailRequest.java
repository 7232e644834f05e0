/*
 * Immutable body for PaymentApi.sendSponsorEmail; Gson writes userId, message and amount under the
 * keys named in @SerializedName. equals, hashCode and toString each cover all three fields, in the
 * manner of a Kotlin data class.
 */
package com.app.core.data.remote.payment.model.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * @Description :Modal class consist of all member variable require to send sponsor email
 */
public final class SponsorEmailRequest {

    @SerializedName("userId")
    private final String userId;

    @SerializedName("message")
    private final String message;

    @SerializedName("amount")
    private final double amount;

    public SponsorEmailRequest(String userId, String message, double amount) {
        // Both strings are rejected here when null, which lets hashCode and toString use them
        // without null checks.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(message, "message");
        this.userId = userId;
        this.message = message;
        this.amount = amount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SponsorEmailRequest)) {
            return false;
        }
        SponsorEmailRequest emailRequestObj = (SponsorEmailRequest) other;
        if (!Intrinsics.areEqual(this.userId, emailRequestObj.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, emailRequestObj.message)) {
            return false;
        }
        // Double.compare is used instead of ==, so two NaN amounts count as equal and 0.0 differs
        // from -0.0, which keeps equals consistent with Double.hashCode.
        if (Double.compare(this.amount, emailRequestObj.amount) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31: for userId "a" (97), message "b" (98) and amount
        // 0.0 (hash 0) it gives (97*31+98)*31 = 96255; int overflow wraps silently.
        return (((this.userId.hashCode() * 31) + this.message.hashCode()) * 31) + Double.hashCode(this.amount);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SponsorEmailRequestModel(userId=");
        sb.append(this.userId);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", amount=");
        sb.append(this.amount);
        sb.append(")");
        return sb.toString();
    }
}
