/*
 * Stand-in for the vendor feedback SDK's photo library CaptureStrategy: where a photo taken from
 * the picker would be stored. The picker here doesn't take photos, so it holds nothing.
 */
package unnamed;

public class CaptureStrategy {
}
