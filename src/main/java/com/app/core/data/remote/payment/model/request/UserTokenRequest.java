/*
 * Immutable body for PaymentApi.createPaypalOrder holding a user id and an amount; Gson writes
 * them under "userId" and "amount", and equals, hashCode and toString compare, hash and print both
 * fields.
 */
package com.app.core.data.remote.payment.model.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * @Description :Modal class require to request token
 */
public final class UserTokenRequest {

    @SerializedName("userId")
    private final String userId;
    @SerializedName("amount")
    private final double amount;

    public UserTokenRequest(String userId, double amount) {
        // A null userId is rejected here, so hashCode can call userId.hashCode() without a check.
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
        this.amount = amount;
    }

    public final double getAmount() {
        return this.amount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserTokenRequest)) {
            return false;
        }
        UserTokenRequest requestModelObj = (UserTokenRequest) other;
        if (!Intrinsics.areEqual(this.userId, requestModelObj.userId)) {
            return false;
        }
        if (Double.compare(this.amount, requestModelObj.amount) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For userId "a" (97) and amount 0.0 (hash 0) the result is 97*31 = 3007; Double.compare
        // in equals keeps this consistent for NaN and -0.0.
        return (this.userId.hashCode() * 31) + Double.hashCode(this.amount);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RequestUserToken(userId=");
        sb.append(this.userId);
        sb.append(", amount=");
        sb.append(this.amount);
        sb.append(")");
        return sb.toString();
    }
}
