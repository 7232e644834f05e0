// Stand-in for com.google.firebase.dynamiclinks.ktx (firebase-dynamic-links-ktx, not served): the
// Firebase.dynamicLinks extension as Java sees it.
package com.google.firebase.dynamiclinks.ktx;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.ktx.Firebase;

public final class FirebaseDynamicLinksKt {
    private FirebaseDynamicLinksKt() {
    }

    public static FirebaseDynamicLinks getDynamicLinks(Firebase firebase) {
        return FirebaseDynamicLinks.getInstance();
    }
}
