/*
 * Adds nothing to YouTubeBaseActivity, the YouTube Android Player API's base activity.
 */
package com.velroto.mobilapp.faydalilar;

import com.google.android.youtube.player.YouTubeBaseActivity;

public class FaydaliVideolarPlayerActivity extends YouTubeBaseActivity {
}
