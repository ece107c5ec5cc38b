// Stand-in for the Fast Android Networking library (not served here): bytes of a multipart body
// sent so far.
package network;

public interface UploadProgressListener {
    void onProgress(long bytesUploaded, long totalBytes);
}
