/*
 * Dialog docked at the bottom of the screen that offers WeChat chat, WeChat moments and Weibo
 * sharing, with an optional card showing the daily sentence, its date, an image and a QR code.
 * newInstance stores the share content and daily bean in static fields, so every instance reads
 * whatever the latest newInstance call set; initViews lays out the window and binds the card only
 * when a daily bean is present. The QR code is loaded through QrCodeTarget, and requestDailyImage
 * lets other classes start loading the daily image into a chosen view. Share clicks need network
 * and share content before anything is sent.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.huawei.base.BaseApplication;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.DailyBean;

public class ShareDialogFragment extends BaseLayoutFragment implements View.OnClickListener {
    /**
     * Fixed pixel sizes computed once from 290 by 312 dp when the class loads, returned by the
     * static getters.
     */
    public static final int DIALOG_WIDTH = DensityUtils.dpToPx(290.0F);
    public static final int DIALOG_HEIGHT = DensityUtils.dpToPx(312.0F);

    /**
     * Static, so they outlive the fragment and are shared by all instances until the next
     * newInstance replaces them.
     */
    public static ShareContent callback;
    public static DailyBean dailyBean;
    /**
     * Set once a Weibo share starts, so onResume can dismiss the dialog when the user comes back.
     */
    public boolean isClickShare = false;

    public static ShareDialogFragment newInstance(ShareContent shareContent, DailyBean bean) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        callback = shareContent;
        dailyBean = bean;
        return fragment;
    }

    public static void requestDailyImage(ShareDialogFragment fragment, ImageView targetImageView, View generateView) {
        fragment.loadDailyImage(targetImageView, generateView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_layout_fragment_share;
    }

    @Override
    public void initViews(View rootView) {
        // Back presses and outside taps don't close it; this class's own handlers dismiss it on
        // cancel, a share or missing share content.
        this.setCancelable(false);
        // Assumes the fragment is shown as a dialog, since getDialog() is dereferenced directly.
        Window window = this.getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 16 dp padding on left, right and bottom keeps the full-width window off the screen
        // edges, and BOTTOM gravity docks it.
        window.getDecorView().setPadding(DensityUtils.dpToPx(16.0F), 0, DensityUtils.dpToPx(16.0F),
                DensityUtils.dpToPx(16.0F));
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        rootView.findViewById(R.id.share_wechat).setOnClickListener(this);
        rootView.findViewById(R.id.share_friend).setOnClickListener(this);
        rootView.findViewById(R.id.share_weibo).setOnClickListener(this);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        // bindDailyContent dereferences dailyBean, so it runs only inside this check; without a
        // bean the card is hidden.
        if (dailyBean != null) {
            rootView.findViewById(R.id.layout_share_content).setVisibility(View.VISIBLE);
            bindDailyContent(rootView);
        } else {
            rootView.findViewById(R.id.layout_share_content).setVisibility(View.GONE);
        }
    }

    public static int getDialogWidth() {
        return DIALOG_WIDTH;
    }

    public static int getDialogHeight() {
        return DIALOG_HEIGHT;
    }

    public static ShareContent getCallback() {
        return callback;
    }


    public final void bindDailyContent(View rootView) {
        View content = rootView.findViewById(R.id.layout_share_content);
        ImageView dailyImageView = content.findViewById(R.id.iv_daily);
        ImageView qrCodeImageView = content.findViewById(R.id.img_qr_code);
        TextView dailyContentTv = content.findViewById(R.id.tv_daily_content);
        TextView dailyYear = content.findViewById(R.id.tv_daily_year);
        TextView dailyMonth = content.findViewById(R.id.tv_daily_month);
        TextView dailyDay = content.findViewById(R.id.tv_daily_day);
        // The getSentence and getSentenceCn values appear on two lines joined by the system line
        // separator.
        dailyContentTv.setText(dailyBean.getSentence() + System.lineSeparator() + dailyBean.getSentenceCn());

        // The date must split on '-' into at least three parts: "a-b-c" fills year a, month b, day
        // c; fewer parts leave those TextViews unchanged.
        String[] dateArray = dailyBean.getDate().split("-");
        if (dateArray.length > 2) {
            dailyYear.setText(dateArray[0]);
            dailyMonth.setText(dateArray[1]);
            dailyDay.setText(dateArray[2]);
        }

        RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
        // The QR URL comes from a string resource, and memory and disk caches are skipped so each
        // bind fetches it afresh; QrCodeTarget receives this fragment, the QR and daily image
        // views and the card.
        builder.load(BaseApplication.getInstance().getString(R.string.base_qr_code_url));
        builder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.base_icon_glide_load_error).into(new QrCodeTarget(this, qrCodeImageView, dailyImageView, content));
    }

    public final void loadDailyImage(ImageView targetImageView, View generateView) {
        RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
        builder.load(dailyBean.getImageUrl());
        // Unlike the QR code, the daily image uses Glide's default caching; DailyImageTarget
        // receives this fragment, the target view and generateView.
        builder.placeholder(R.drawable.base_icon_glide_load_error).into(new DailyImageTarget(this, targetImageView, generateView));
    }

    @Override
    public void onClick(View v) {
        // Cancel is handled before the network check, so it closes the dialog even offline.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
            return;
        }
        // Every share button needs network; when it's unavailable the dialog stays open.
        if (!NetworkChecker.isNetworkAvailable(true)) {
            return;
        }
        // With no share content there is nothing to send, so the dialog just closes.
        if (callback == null) {
            dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.share_wechat:
                // A missing WeChat app shows a toast and keeps the dialog open so another target
                // can be picked.
                if (!ShareManager.isWeChatInstalled()) {
                    ToastUtil.show(getString(R.string.app_share_no_install_wechat));
                    return;
                }
                // The share_wechat button shares to the WeChat chat (scene 0), share_friend to
                // moments (scene 1).
                callback.setScene(0);
                ShareManager.getInstance().share(callback, getDialog().getContext());
                dismiss();
                break;
            case R.id.share_friend:
                if (!ShareManager.isWeChatInstalled()) {
                    ToastUtil.show(getString(R.string.app_share_no_install_wechat));
                    return;
                }
                callback.setScene(1);
                ShareManager.getInstance().share(callback, getDialog().getContext());
                dismiss();
                break;
            case R.id.share_weibo:
                if (!ShareManager.isWeiboInstalled()) {
                    ToastUtil.show(getString(R.string.app_share_no_install_weibo));
                    return;
                }
                // The dialog is not dismissed here; isClickShare defers that to onResume.
                ShareManager.getInstance().shareToWeibo(getActivity());
                isClickShare = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the dialog on the first resume after a Weibo share was started.
        if (isClickShare) {
            dismiss();
        }
    }

}
