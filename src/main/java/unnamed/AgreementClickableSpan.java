/*
 * A clickable text span that starts an online translation when tapped and draws its text without
 * an underline. On tap it checks the network type first. Otherwise it gets the translator, source
 * and target languages and input text from the controller through static accessors. Results go to
 * a new TranslateCallback bound to that same controller.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

/**
 * 可点击文本
 *
 */
public class AgreementClickableSpan extends ClickableSpan {
    /**
     * 所属控制器
     */
    public final TranslationController presenter;

    /**
     * 构造
     *
     * @param presenter 所属控制器
     */
    public AgreementClickableSpan(TranslationController presenter) {
        this.presenter = presenter;
    }

    /**
     * 处理点击事件
     *
     * @param widget view
     */
    @Override
    public void onClick(View widget) {
        // 没有网络情况下，弹出提示
        if (NetworkChecker.getNetworkType() == 0) {
            ToastUtil.show(ResourceUtil.getString(R.string.base_net_error));

            // Returning here means no translation request is made while the network type is 0.
            return;
        }
        // The callback is an inner-class instance created on the same controller, so the results
        // are delivered to the controller that supplied the text.
        TranslationController.getOnlineTranslator(presenter).translate(TranslationController.getSourceLang(presenter), TranslationController.getTargetLang(presenter), TranslationController.getInputText(presenter), presenter.new TranslateCallback(false));
    }

    /**
     * 处理样式
     *
     * @param ds TextPaint
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so ClickableSpan's default link colour is not applied either and
        // the text keeps its paint colour.
        ds.setUnderlineText(false);
    }
}
