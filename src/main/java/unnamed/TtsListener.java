package unnamed;

/**
 * Playback events of one read-aloud request.
 */
public interface TtsListener {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onError(ListItem error);
}
