// Stand-in for com.google.firebase.storage.StorageReference (firebase-storage is not served): an
// object path in the bucket on the storage host (Hosts.storage()). putBytes stores the object there
// (POST o?name=<path>) before it returns; the download URL is the host's o/<encoded path>?alt=media,
// once the host has the object. The returned tasks are finished, so listeners run on the main thread.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

import app.network.calls.Hosts;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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
        String type = metadata == null || metadata.getContentType() == null ? "application/octet-stream" : metadata.getContentType();
        Request post = new Request.Builder().url(Hosts.storage() + "o?name=" + Uri.encode(path))
                .post(RequestBody.create(bytes, MediaType.get(type))).build();
        try (Response r = storage.client.newCall(post).execute()) {
            if (!r.isSuccessful()) {
                return new UploadTask(Tasks.forException(new IOException("Upload refused: HTTP " + r.code())));
            }
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
        } catch (IOException e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    public Task<Uri> getDownloadUrl() {
        String url = Hosts.storage() + "o/" + Uri.encode(path) + "?alt=media";
        try (Response r = storage.client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!r.isSuccessful()) {
                return Tasks.forException(new IllegalStateException("Object does not exist at location."));
            }
            return Tasks.forResult(Uri.parse(url));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
