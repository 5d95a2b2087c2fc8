/*
 * Base dialog fragment whose subclasses supply a layout resource ID and a view setup hook: the
 * layout is inflated in onCreateView, initViews then runs on that view once onViewCreated fires,
 * and binding is cleared when the view is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseLayoutFragment extends BaseDialogFragment {

    public PlainExtension binding;

    public boolean initialized = false;

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), null, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public abstract void initViews(View view);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

}
