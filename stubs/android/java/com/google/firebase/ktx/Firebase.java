// Stand-in for the Kotlin object com.google.firebase.ktx.Firebase (firebase-common-ktx, not
// served): the receiver of the ktx extension properties the app calls.
package com.google.firebase.ktx;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
