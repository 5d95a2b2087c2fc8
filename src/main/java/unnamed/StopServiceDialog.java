/*
 * A fragment created through newInstance, which stores the handler to notify. Cancel only
 * dismisses; confirm sends the message when a handler is set, then dismisses either way.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

/**
 * Asks before the service stops; confirming sends message 164 to the About screen's handler.
 */
public class StopServiceDialog extends DialogFragment {
    /**
     * The handler is kept only in this field, not in the fragment's arguments, so a fragment
     * recreated by the system has none and confirm then just dismisses.
     */
    public Handler handler;

    public static StopServiceDialog newInstance(Handler handler) {
        StopServiceDialog dialog = new StopServiceDialog();
        dialog.handler = handler;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_layout_dialog_stop_service, container, false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (handler != null) {
                handler.sendEmptyMessage(164);
            }
            dismiss();
        });
        return view;
    }
}
