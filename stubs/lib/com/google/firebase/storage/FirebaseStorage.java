/*
 * Stand-in for the Cloud Storage for Firebase Android library (com.google.firebase:firebase-storage),
 * written for this project because that library is not available here.
 *
 * What it does: keeps uploaded objects as plain files in a local folder, the system property
 * "mcsp.storage.dir" or else "mcsp-storage" under java.io.tmpdir; the object at "users/42/photo"
 * is the file <folder>/users/42/photo. putFile copies a file:// or content:// Uri there on a
 * background thread (content:// is read through the context of the default FirebaseApp), and
 * getDownloadUrl() gives the file:// Uri of the stored file, or fails if there is none. Task
 * listeners added without an executor run on the Android main thread, as play-services Tasks do.
 */
package com.google.firebase.storage;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entry point of the storage service; owns the folder and the worker thread.
 */
public class FirebaseStorage {

    /** System property naming the folder that holds the stored objects. */
    static final String DIR_PROPERTY = "mcsp.storage.dir";

    private static FirebaseStorage instance;

    private final File root;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "storage-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            String dir = System.getProperty(DIR_PROPERTY);
            File root = dir != null && !dir.trim().isEmpty()
                    ? new File(dir.trim())
                    : new File(System.getProperty("java.io.tmpdir"), "mcsp-storage");
            instance = new FirebaseStorage(root);
        }
        return instance;
    }

    /** The root of the bucket. */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    File getRoot() {
        return root;
    }

    ExecutorService getWorker() {
        return worker;
    }
}
