/*
 * Stand-in for the vendor feedback SDK's FeedbackNoticeView: the loading and error state over a
 * feedback screen. An error shows an icon and a text for its code (a failed call is told apart by
 * its throwable); the screen makes it tappable to load again. Its contact-us button opens the
 * feedback form.
 */
package com.huawei.phoneservice.feedback.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.feedback.utils.SdkFeedbackProblemManager;
import com.huawei.phoneservice.feedbackcommon.utils.NetworkUtils;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

public class FeedbackNoticeView extends LinearLayout {
    public enum NoticeState {
        PROGRESS,
        ERROR
    }

    private final View progress;
    private final ImageView icon;
    private final TextView text;
    private final View contactButton;
    private final Map<FaqConstants.FaqErrorCode, Integer> icons = new EnumMap<>(FaqConstants.FaqErrorCode.class);
    private final Map<FaqConstants.FaqErrorCode, Integer> iconSizes = new EnumMap<>(FaqConstants.FaqErrorCode.class);
    private boolean hideContactUs;

    public FeedbackNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.feedback_sdk_notice_view, this, true);
        progress = findViewById(R.id.notice_progress);
        icon = findViewById(R.id.notice_icon);
        text = findViewById(R.id.notice_text);
        contactButton = findViewById(R.id.notice_contact);
        contactButton.setOnClickListener(view -> SdkFeedbackProblemManager.getManager().gotoFeedback((Activity) getContext(), null, -1));
    }

    public void showState(NoticeState state) {
        setVisibility(VISIBLE);
        boolean loading = state == NoticeState.PROGRESS;
        progress.setVisibility(loading ? VISIBLE : GONE);
        icon.setVisibility(loading ? GONE : VISIBLE);
        text.setVisibility(loading ? GONE : VISIBLE);
        contactButton.setVisibility(loading || hideContactUs ? GONE : VISIBLE);
        setEnabled(false);
    }

    public void showErrorCode(FaqConstants.FaqErrorCode code) {
        showState(NoticeState.ERROR);
        Integer iconRes = icons.get(code);
        icon.setImageResource(iconRes != null ? iconRes : R.drawable.feedback_sdk_ic_loading_error);
        Integer size = iconSizes.get(code);
        ViewGroup.LayoutParams params = icon.getLayoutParams();
        params.width = size != null ? size : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = params.width;
        icon.setLayoutParams(params);
        text.setText(textOf(code));
    }

    /**
     * Offline: no network; no answer or a broken link: the server is not reached; an error status:
     * the data did not load.
     */
    public void showThrowable(Throwable error) {
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            showErrorCode(FaqConstants.FaqErrorCode.INTERNET_ERROR);
        } else if (error instanceof IOException) {
            showErrorCode(FaqConstants.FaqErrorCode.CONNECT_SERVER_ERROR);
        } else {
            showErrorCode(FaqConstants.FaqErrorCode.LOAD_DATA_ERROR);
        }
    }

    public void setErrorIcon(FaqConstants.FaqErrorCode code, int resId) {
        icons.put(code, resId);
    }

    public void setErrorIconSize(FaqConstants.FaqErrorCode code, int size) {
        iconSizes.put(code, size);
        if (icon.getVisibility() == VISIBLE) {
            ViewGroup.LayoutParams params = icon.getLayoutParams();
            params.width = size;
            params.height = size;
            icon.setLayoutParams(params);
        }
    }

    public void setShouldHideContactUsButton(boolean hide) {
        hideContactUs = hide;
        if (hide) {
            contactButton.setVisibility(GONE);
        }
    }

    public TextView getNoticeTextView() {
        return text;
    }

    private int textOf(FaqConstants.FaqErrorCode code) {
        switch (code) {
            case INTERNET_ERROR:
                return R.string.feedback_sdk_notice_no_network;
            case CONNECT_SERVER_ERROR:
                return R.string.faq_sdk_common_server_disconnected;
            case EMPTY_DATA_ERROR:
                return R.string.faq_sdk_data_error_text;
            default:
                return R.string.feedback_sdk_notice_load_error;
        }
    }
}
