package unnamed;

import android.view.View;

public class ResultHider implements Runnable {
  public final FragmentHost host;

  public ResultHider(FragmentHost host) {
    this.host = host;
  }

  @Override
  public void run() {
    // The translate button and result are hidden in every mode.
    HomeFragment.getTranslateButton(host.fragment).setVisibility(View.GONE);
    HomeFragment.setTranslateResultVisible(host.fragment, false);
    // The history stub comes back only outside minimal mode. In minimal mode it stays gone.
    if (!TranslateSettings.getInstance().isInMinimalMode()) {
      HomeFragment.getHistoryExpandStub(host.fragment).setVisibility(View.VISIBLE);
    } else {
      HomeFragment.getHistoryExpandStub(host.fragment).setVisibility(View.GONE);
    }
  }
}
