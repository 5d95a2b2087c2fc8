package unnamed;

public class CheckedToggleWatcher extends EmptyTextWatcher {

  public final ToggleHost host;

  public CheckedToggleWatcher(ToggleHost host) {
    this.host = host;
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    // Runs before every edit. The toggle is checked exactly when the host is not inactive.
    host.toggleView.setChecked(!ToggleHost.isInactive(host));
  }

}
