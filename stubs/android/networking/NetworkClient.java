// Stand-in for the Fast Android Networking library (not served here): holds the OkHttpClient
// MyApplication builds, which every network.ApiRequest uses.
package networking;

import okhttp3.OkHttpClient;

public final class NetworkClient {
    public static OkHttpClient httpClient = new OkHttpClient();
}
