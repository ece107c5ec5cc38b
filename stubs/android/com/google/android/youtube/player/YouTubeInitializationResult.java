// Plain stand-in for the YouTube Android Player API (never published to a Maven repository).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING
}
