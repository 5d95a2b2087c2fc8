/*
 * Dialog fragment that adds nothing to BaseDialogFragment and behaves as its base.
 */
package unnamed;

public class PlainExtension extends BaseDialogFragment {

}
