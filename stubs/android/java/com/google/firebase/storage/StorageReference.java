// Stand-in for com.google.firebase.storage.StorageReference (firebase-storage is not served): an
// object path in the in-memory FirebaseStorage; the download URL has the form the app reads
// images from.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(storage, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public UploadTask putBytes(byte[] bytes, StorageMetadata metadata) {
        storage.objects.put(path, bytes.clone());
        return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
    }

    public Task<Uri> getDownloadUrl() {
        if (!storage.objects.containsKey(path)) {
            return Tasks.forException(new IllegalStateException("Object does not exist at location."));
        }
        return Tasks.forResult(Uri.parse("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/"
                + Uri.encode(path) + "?alt=media"));
    }
}
