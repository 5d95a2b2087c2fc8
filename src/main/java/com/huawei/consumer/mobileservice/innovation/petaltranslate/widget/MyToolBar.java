package com.huawei.consumer.mobileservice.innovation.petaltranslate.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

import unnamed.BaseClickListener;
import unnamed.ResourceUtil;
import unnamed.ToolBarClickListener;

/**
 * Customize some properties of the tool bar
 *
 */
public class MyToolBar extends FrameLayout {
    public NavigationIconClickListener navigationIconListener;

    public ToolIconClickListener toolIconListener;

    private BaseClickListener clickListener = new ToolBarClickListener(this);

    /**
     * Constructor
     *
     * @param context Context
     */
    public MyToolBar(Context context) {
        this(context, null);
    }

    /**
     * Constructs with attributes
     *
     * @param context Context
     * @param attrs Attribute set
     */
    public MyToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructs with given style
     *
     * @param context Context
     * @param style Style
     */
    public MyToolBar(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        // Added before the lookups below, which search only this view's children.
        addView(View.inflate(context, R.layout.app_layout_my_tool_bar, null));

        ImageView navigationIcon = findViewById(R.id.navigation_icon);
        TextView titleText = findViewById(R.id.title_text);
        ImageView rightToolIcon = findViewById(R.id.tool_icon);

        // Indices 0 to 4 are positions in R.styleable.MyToolBar and must follow that array's order.
        // An unset attribute falls back to the default given with each read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyToolBar);
        navigationIcon.setImageResource(typedArray.getResourceId(0, R.drawable.app_icon_back));
        // An unset title reads as null, which leaves the text empty.
        titleText.setText(typedArray.getString(1));
        titleText.setTextColor(typedArray.getColor(2, getResources().
            getColor(R.color.app_color_black, null)));
        titleText.setTypeface(Typeface.create(ResourceUtil.getString(R.string.app_font_bold), Typeface.NORMAL));
        int titleStyle = typedArray.getResourceId(3, 0);
        if (titleStyle != 0) {
            // Applied after the color and typeface, so a style that sets them overrides attribute
            // 2 and the bold font.
            titleText.setTextAppearance(titleStyle);
        }
        int toolIconId = typedArray.getResourceId(4, 0);
        if (toolIconId != 0) {
            rightToolIcon.setImageResource(toolIconId);
        }
        // Recycled after the last read; reading the array after this throws.
        typedArray.recycle();

        // One listener serves both icons.
        navigationIcon.setOnClickListener(clickListener);
        rightToolIcon.setOnClickListener(clickListener);
    }

    /**
     * Set the click listener for the navigation bar
     *
     * @param l NavigationIconClickListener
     */
    public void setNavigationIconClickListener(NavigationIconClickListener l) {
        navigationIconListener = l;
    }

    /**
     * Set the tool bar button listener
     *
     * @param l ToolIconClickListener
     */
    public void setToolIconClickListener(ToolIconClickListener l) {
        toolIconListener = l;
    }

    /**
     * Get the tool icon view
     *
     * @return ImageView
     */
    public ImageView getToolIconView() {
        // Looked up on every call rather than kept in a field.
        return findViewById(R.id.tool_icon);
    }

    /**
     * Interface of clicking the navigation bar button
     *
     */
    public interface NavigationIconClickListener {
        /**
         * The button is registered to respond to the click event.
         */
        void onClick();
    }

    /**
     * Interface of clicking the tool bar button
     *
     */
    public interface ToolIconClickListener {
        /**
         * The button is registered to respond to the click event.
         */
        void onClick();
    }
}
