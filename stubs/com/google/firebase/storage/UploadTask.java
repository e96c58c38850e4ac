/*
 * Stand-in for Firebase Storage (com.google.firebase:firebase-storage is not served here).
 * The upload writes the bytes to the reference's file; its download address is that file's Uri.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UploadTask {
    private TaskSnapshot snapshot;
    private Exception failure;

    /**
     * Writes the file here, synchronously, and listeners added later run at once; Firebase instead
     * uploads in the background and calls listeners later.
     */
    UploadTask(File file, byte[] bytes) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            snapshot = new TaskSnapshot(Uri.fromFile(file));
        } catch (IOException e) {
            failure = e;
        }
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        if (snapshot != null) {
            listener.onSuccess(snapshot);
        }
        return this;
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        if (failure != null) {
            listener.onFailure(failure);
        }
        return this;
    }

    public static class TaskSnapshot {
        private final Uri downloadUrl;

        TaskSnapshot(Uri downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public Uri getDownloadUrl() {
            return downloadUrl;
        }
    }
}
