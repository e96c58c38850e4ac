/*
 * Stand-in for Firebase Storage (com.google.firebase:firebase-storage is not served here).
 * A reference is a path under the stand-in's folder.
 */
package com.google.firebase.storage;

import java.io.File;

public class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    public UploadTask putBytes(byte[] bytes) {
        return new UploadTask(file, bytes);
    }
}
