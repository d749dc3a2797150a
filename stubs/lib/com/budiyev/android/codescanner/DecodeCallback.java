// Stand-in for the budiyev code-scanner library, written for this project because that library
// is not available here. Only the members the app calls are present.
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

import com.google.zxing.Result;

/**
 * Receives each code the scanner decodes. It may be called off the main thread, so callers that
 * touch views switch to the UI thread themselves.
 */
public interface DecodeCallback {

    void onDecoded(@NonNull Result result);
}
