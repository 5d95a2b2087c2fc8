/*
 * A Runnable that hides the fragment's translate button and translation result, then shows the
 * history expand stub, unless minimal mode is on, in which case the stub is hidden too.
 */
package unnamed;

import android.view.View;

public class ResultHider implements Runnable {
  public final FragmentHost host;

  public ResultHider(FragmentHost host) {
    this.host = host;
  }

  @Override
  public void run() {
    host.fragment.translateButton.setVisibility(View.GONE);
    host.fragment.applyTranslateResultVisible(false);
    if (!TranslateSettings.getInstance().isInMinimalMode()) {
      host.fragment.historyExpandStub.setVisibility(View.VISIBLE);
    } else {
      host.fragment.historyExpandStub.setVisibility(View.GONE);
    }
  }
}
