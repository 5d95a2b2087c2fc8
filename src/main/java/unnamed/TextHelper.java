/*
 * Text utilities: StaticLayout construction, keyword highlighting with a color span, per-character
 * pinyin conversion, picking the first languages of a usage map, and rewriting multi-line text
 * with a leading or middle ellipsis. setEllipsizedText measures the text with getLineRanges and
 * cuts it at a line boundary. It then rebuilds a StaticLayout in a loop, dropping a word or a
 * character each time, until the result fits the TextView's maxLines. Every StaticLayout here uses
 * spacing multiplier 1, extra spacing 0 and includePad true, so line counts from the helpers
 * agree.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.github.promeg.pinyinhelper.Pinyin;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.LanguageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 文本助手工具类
 */
public class TextHelper {

    /**
     * 创建静态布局
     */
    public static Layout createStaticLayout(TextPaint paint, CharSequence text, int width) {
        // Normal alignment, no extra line spacing, font padding included.
        return new StaticLayout(text, paint,
                width, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
    }

    /**
     * 高亮显示文本
     */
    public static CharSequence highlightText(Context context, String text, String keyword) {
        // When text lacks the keyword, the span end is capped at text.length() so setSpan stays in
        // range. An empty keyword is always contained and gives a
        // zero-length span at 0.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // 包含关键字时高亮关键字, 否则高亮开头与关键字等长的文本
        if (text.contains(keyword)) {
            // indexOf finds the first occurrence only. Example: text "hello" with keyword "ll"
            // colors offsets 2 to 4.
            spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.app_letter_choose_bg)),
                    text.indexOf(keyword), text.indexOf(keyword) + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Example: text "abc" with keyword "abcd" is not a match, so offsets 0 to 3 are
            // colored, which is the whole text.
            spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.app_letter_choose_bg)), 0,
                    Math.min(keyword.length(), text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * 将字符串中的所有汉字转换为大写拼音
     */
    public static String toUpperCaseAll(String text) {
        StringBuilder newText = new StringBuilder();
        char[] binaryStr = text.toCharArray();
        for (int i = 0; i < binaryStr.length; i++) {
            newText.append(Pinyin.toPinyin(binaryStr[i]).toUpperCase(Locale.ROOT));
        }
        return newText.toString();
    }

    /**
     * 按映射的键顺序取前 5 个 (文本预翻译时) 或前 6 个语言
     */
    public static List<LanguageBean> getTopLanguages(Context context, OrderedMap<String, Integer> pc, String mode, String previous_mode) {
        // A null or empty map gives an empty, modifiable list rather than null.
        if (pc == null || pc.isEmpty()) {
            // 返回空列表
            return new ArrayList<>();
        }
        List<Map.Entry<String, Integer>> list = new ArrayList<Map.Entry<String, Integer>>(pc.entrySet());
        Collections.sort(list, (o1, o2) -> ((Integer) o2.getValue()).compareTo((Integer) o1.getValue()));
        List<LanguageBean> recentlyUseTarget = new ArrayList<>();
        // count starts at 1, so count <= 5 admits five keys and count <= 6 admits six.
        int count = 1;
        // The smaller limit applies only when mode is "pre_translate" and the previous mode is one
        // of the two text-typing modes; mode and previous_mode must not be null.
        if (mode.equals("pre_translate") && (previous_mode.equals("type_text_offline")
                || previous_mode.equals("type_text_online"))) {
            // Keys are taken in the map's own key order.
            for (String key : pc.keySet()) {
                if (count <= 5) {
                    addLanguage(context, key, recentlyUseTarget);
                    count++;
                }
                else break;
            }
        } else {
            for (String key : pc.keySet()) {
                if (count <= 6) {
                    addLanguage(context, key, recentlyUseTarget);
                    count++;
                }
                else break;
            }
        }
        return recentlyUseTarget;
    }

    public static void addLanguage(Context context, String key, List<LanguageBean> recentlyUseTarget) {
        LanguageBean languageBean = new LanguageBean();
        languageBean.setAbbreviations(key);
        // The key is stored unchanged as the abbreviation, and the name is looked up with false as
        // the first argument.
        languageBean.setName(DefaultLanguageProvider.getLanguageName(false, key, context));
        recentlyUseTarget.add(languageBean);
    }

    // 按 TextView 的省略方式 (START/MIDDLE) 在多行文本中插入省略号
    public static void setEllipsizedText(final TextView textView, final String text) {
        TextUtils.TruncateAt ellipsize = textView.getEllipsize();
        boolean reducePrefix =
                ellipsize == TextUtils.TruncateAt.START ||
                        ellipsize == TextUtils.TruncateAt.MIDDLE;

        // Only START and MIDDLE with at least two lines are rewritten here. Any other setting sets
        // text unchanged and leaves truncation to the TextView.
        String ellipsizedText = text;
        // width is the content width inside the horizontal padding and is used to measure every
        // layout below.
        int maxLines = TextViewCompat.getMaxLines(textView);
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();

        if (reducePrefix && maxLines >= 2) {

            List<Point> lineRanges = getLineRanges(textView.getPaint(), text, width);

            // The text already fits in maxLines lines, so it is set unchanged.
            if (lineRanges.size() <= maxLines) {
                textView.setText(text);
                return;
            }

            int wordBoundaryIndex = -1;

            if (ellipsize == TextUtils.TruncateAt.START) {
                // START keeps text from one past the start of the first of the last maxLines
                // lines. Example: with 5 lines and maxLines 3, it starts one character after
                // lineRanges.get(2).x.
                int index = lineRanges.get(lineRanges.size() - maxLines).x + 1;
                wordBoundaryIndex = Math.max(index, 0);
                ellipsizedText = text.substring(wordBoundaryIndex);

                // Use StaticLayout to determine the pixel widths of text string segments.
                // Reduce the ellipsized prefix until the rest of the text string fits.

                while (true) {
                    // The text is measured again with the ellipsis prepended, because that extra
                    // character can push it onto another line.
                    StaticLayout staticLayout =
                            new StaticLayout(
                                    '\u2026' + ellipsizedText,
                                    textView.getPaint(),
                                    width,
                                    Layout.Alignment.ALIGN_NORMAL,
                                    1,
                                    0,
                                    true);
                    if (staticLayout.getLineCount() <= maxLines) break;
                    // When it does not fit, drop everything through the next space, or one
                    // character if there is no space, and measure again.
                    wordBoundaryIndex = ellipsizedText.indexOf(' ');
                    if (wordBoundaryIndex != -1) {
                        ellipsizedText = ellipsizedText.substring(wordBoundaryIndex + 1);
                    } else {
                        ellipsizedText = ellipsizedText.substring(1);
                    }
                }

                ellipsizedText = '\u2026' + ellipsizedText;
            } else { // MIDDLE
                // Count up to the line we have to ellipsize inside.
                int initialLines = (maxLines - 1) / 2;
                String prefix =
                        ellipsizedText.substring(
                                0, lineRanges.get(initialLines).y - 1);

                wordBoundaryIndex = lineRanges.get(lineRanges.size() - (maxLines - initialLines - 1)).x;
                ellipsizedText = text.substring(wordBoundaryIndex);

                while (true) {
                    StaticLayout staticLayout =
                            new StaticLayout(
                                    prefix + '\u2026' + ellipsizedText,
                                    textView.getPaint(),
                                    width,
                                    Layout.Alignment.ALIGN_NORMAL,
                                    1,
                                    0,
                                    true);
                    if (staticLayout.getLineCount() <= maxLines) break;
                    // Only the suffix is shortened here; the prefix stays fixed.
                    wordBoundaryIndex = ellipsizedText.indexOf(' ');
                    if (wordBoundaryIndex != -1) {
                        ellipsizedText = ellipsizedText.substring(wordBoundaryIndex + 1);
                    } else {
                        ellipsizedText = ellipsizedText.substring(1);
                    }
                }
                ellipsizedText = prefix + '\u2026' + ellipsizedText;
            }
        }

        // Reached both for the ellipsized results and for every case that was not rewritten.
        textView.setText(ellipsizedText);
    }

    /** 转化为大写拼音首字母 */
    public static String capitalizeFirst(final String text) {
        String pinyinName = toUpperCaseAll(text);
        // Empty input gives the empty string; otherwise only the first character of the converted
        // string is kept.
        return pinyinName.length() > 0
                ? pinyinName.substring(0, 1).toUpperCase(Locale.getDefault())
                : pinyinName;
    }

    public static List<Point> getLineRanges(
            final TextPaint textPaint,
            final CharSequence text,
            final int width) {
        StaticLayout staticLayout =
                new StaticLayout(
                        text,
                        textPaint,
                        width,
                        Layout.Alignment.ALIGN_NORMAL,
                        1,
                        0,
                        true);

        int lineCount = staticLayout.getLineCount();
        List<Point> lineRanges = new ArrayList<>();
        for (int i = 0; i < lineCount; ++i) {
            // x is the line's start offset and y its end offset, so one line's y equals the next
            // line's x.
            Point lineRange = new Point(staticLayout.getLineStart(i), staticLayout.getLineEnd(i));
            lineRanges.add(lineRange);
        }
        return lineRanges;
    }
}
