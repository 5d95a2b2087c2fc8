package unnamed;

/**
 * What the speed and voice dialogs report: a chosen speed or voice, or cancel.
 */
public interface VoiceSelectListener {
    default void onSpeedSelected(String speed) {
    }

    default void onVoiceSelected(String gender) {
    }

    void onCancel();
}
