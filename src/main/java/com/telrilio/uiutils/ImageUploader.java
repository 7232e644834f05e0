/*
 * Compresses a bitmap to JPEG bytes and uploads them to Firebase Storage under "images/" plus the
 * given file name. The result goes to an ImageUploadListener: a failed upload reports the
 * exception text, and a successful upload chains a getDownloadUrl task whose completion reports
 * either the URL string or a failure message. Companion.getInstance builds a new uploader on every
 * call and stores the latest one in the static field.
 */
package com.telrilio.uiutils;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.ByteArrayOutputStream;

public final class ImageUploader {

    private static ImageUploader instance;
    public static final Companion Companion = new Companion();
    private FirebaseStorage storage;
    private StorageReference storageRef;
    private final String imagesBucket;

    private ImageUploader() {
        // Prefix joined directly to each file name, so "a.jpg" lands at images/a.jpg under the
        // storage root.
        imagesBucket = "images/";
    }

    // Kotlin code calls this on the class itself (static), Java code through Companion.
    public static final ImageUploader getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        public final ImageUploader getInstance() {
            instance = new ImageUploader();
            return instance;
        }
    }

    /**
     * Looks up the default FirebaseStorage and its root reference again on every call and keeps
     * the latest pair in the fields.
     */
    public final StorageReference getDefaultRef() {
        storage = FirebaseStorage.getInstance();
        storageRef = storage.getReference();
        return storageRef;
    }


    public interface ImageUploadListener {
        void onSuccess(String downloadUrl);

        void onFailure(String errorMsg);
    }

    public final void uploadBitmap(String fileName, Bitmap bitmap, ImageUploadListener imageUploadListener) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 85 on the 0 to 100 JPEG scale; the whole image is held in memory as one byte
        // array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        byte[] data = baos.toByteArray();
        StorageReference imageRef = getDefaultRef().child(imagesBucket + fileName);
        StorageMetadata metadata = new StorageMetadata.Builder()
                .setContentType("image/jpg")
                .build();
        UploadTask uploadTask = imageRef.putBytes(data, metadata);
        // String.valueOf turns a missing exception into the text "null" instead of failing.
        uploadTask.addOnFailureListener(e -> imageUploadListener.onFailure(String.valueOf(uploadTask.getException())));
        uploadTask.addOnSuccessListener(taskSnapshot -> {
            // Chained only after the upload succeeds, so the URL lookup never starts for a failed
            // upload.
            uploadTask.continueWithTask((Continuation<UploadTask.TaskSnapshot, Task<Uri>>) task -> {
                if (!task.isSuccessful()) {
                    Exception exception = task.getException();
                    if (exception != null) {
                        imageUploadListener.onFailure("Get DownloadUrl Exception");
                        throw exception;
                    }
                }

                // Continue with the task to get the download URL
                return imageRef.getDownloadUrl();
            }).addOnCompleteListener(task -> {
                // The listener receives the download Uri as a plain string on success, and a fixed
                // message otherwise.
                if (task.isSuccessful()) {
                    Uri downloadUri = task.getResult();
                    imageUploadListener.onSuccess(downloadUri.toString());
                } else
                // Handle failures
                    imageUploadListener.onFailure("Get DownloadUrl Failed");
            });
        });
    }
}
