// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth is not served): the signed-in
// user.
package com.google.firebase.auth;

public class FirebaseUser {
}
