/*
 * Stand-in for the Cloud Storage for Firebase Android library (com.google.firebase:firebase-storage),
 * written for this project because that library is not available here.
 */
package com.google.firebase.storage;

import android.content.ContentResolver;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * An object path in {@link FirebaseStorage}, backed by a file of the same relative path.
 */
public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** A reference below this one; pathString may hold several segments. */
    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (segment.equals(".") || segment.equals("..")) {
                throw new IllegalArgumentException("Invalid storage path: " + pathString);
            }
            if (joined.length() > 0) {
                joined.append('/');
            }
            joined.append(segment);
        }
        return new StorageReference(storage, joined.toString());
    }

    /** Copies the content of uri (file:// or content://) to this object, replacing any old one. */
    public UploadTask putFile(Uri uri) {
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        storage.getWorker().execute(() -> {
            try (InputStream in = open(uri)) {
                File target = file();
                File parent = target.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("Could not create " + parent);
                }
                File partial = new File(parent, target.getName() + ".part");
                Files.copy(in, partial.toPath(), StandardCopyOption.REPLACE_EXISTING);
                Files.move(partial.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                source.setResult(new UploadTask.TaskSnapshot());
            } catch (Exception e) {
                // The real library wraps upload failures in a StorageException; this stub passes
                // on the raw exception.
                source.setException(e);
            }
        });
        return new UploadTask(source.getTask());
    }

    /** The file:// Uri of the stored object; fails if nothing was stored here. */
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        storage.getWorker().execute(() -> {
            File file = path.isEmpty() ? null : file();
            if (file == null || !file.isFile()) {
                // Unlike this stub's FileNotFoundException, the real library fails with a
                // StorageException coded ERROR_OBJECT_NOT_FOUND.
                source.setException(new FileNotFoundException("Object does not exist at location: " + path));
            } else {
                source.setResult(Uri.fromFile(file));
            }
        });
        return source.getTask();
    }

    private File file() {
        if (path.isEmpty()) {
            throw new IllegalArgumentException("The root of the bucket is not an object");
        }
        return new File(storage.getRoot(), path);
    }

    private static InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = FirebaseApp.getInstance().getApplicationContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("Cannot read " + uri);
        }
        return in;
    }

    @Override
    public String toString() {
        return "stand-in-storage:/" + path;
    }
}
