/*
 * Upload progress callback that receives byte counts and does nothing with them.
 */
package com.velroto.mobilapp.uyelik;

import network.UploadProgressListener;

public final class RegisterProgressListener implements UploadProgressListener {

    @Override
    public void onProgress(long bytesSent, long totalBytes) {
    }

}
