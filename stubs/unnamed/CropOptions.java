/*
 * Stand-in for the vendor feedback SDK's photo library CropOptions: how a picked image would be
 * cropped. The picker here doesn't crop, so it holds nothing.
 */
package unnamed;

public class CropOptions {
}
