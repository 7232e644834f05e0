// Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage is not served): the
// members the app calls. Objects live on the storage host (app.network.calls.Hosts.storage(); the
// backend stand-in's StorageRoutes when pointed at it), as the real SDK keeps them in the bucket.
package com.google.firebase.storage;

import okhttp3.OkHttpClient;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();
    final OkHttpClient client = new OkHttpClient();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
