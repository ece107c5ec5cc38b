// Stand-in for the Fast Android Networking library (not served here): receives a request's
// answer parsed into the class it was asked for.
package callbacks;

public interface ResponseCallback {
    void onSuccess(Object response);

    void onFailure();
}
