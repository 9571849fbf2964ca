/*
 * Shows a star rating as up to three star images inflated from a layout into this LinearLayout.
 * The initial level comes from the view's XML attributes, and setStarLevel can change it later by
 * toggling the images' visibility.
 */
package com.renvanix.mobilestation.view.personalcenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvanix.mobilestation.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Class: StarLevelView
 * @Description: 星级等级控件
 */
public class StarLevelView extends LinearLayout {
    /**
     * SOURCE retention means the annotation only marks int values as star levels in source and is
     * not present at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StarLevel {
    }

    public static final int LEVEL_ONE = 1;

    public static final int LEVEL_TWO = 2;

    public static final int LEVEL_THREE = 3;

    private ImageView mIvLevelOne;
    private ImageView mIvLevelTwo;
    private ImageView mIvLevelThree;

    public StarLevelView(Context context) {
        this(context, null);
    }

    public StarLevelView(Context context, @Nullable AttributeSet attrs) {
        // Passes defStyleAttr 0, so no theme default style is applied to this view.
        super(context, attrs, 0);

        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // Inflating with attachToRoot true adds the layout's children directly to this view, which
        // is why findViewById works on this.
        LayoutInflater.from(context).inflate(R.layout.layout_star_level, this, true);

        mIvLevelOne = findViewById(R.id.iv_level_one);
        mIvLevelTwo = findViewById(R.id.iv_level_two);
        mIvLevelThree = findViewById(R.id.iv_level_three);

        @StarLevel int starLevel;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarLevelView);
        // Reads the first attribute in the StarLevelView styleable by index, defaulting to
        // LEVEL_ONE when absent; the TypedArray is recycled immediately after.
        starLevel = typedArray.getInt(0, LEVEL_ONE);
        typedArray.recycle();

        setStarLevel(starLevel);
    }

    public void setStarLevel(@StarLevel int starLevel) {
        // Values other than 1, 2 or 3 fall to the default branch and leave the current visibility
        // unchanged.
        switch (starLevel) {
            case LEVEL_ONE:
                mIvLevelTwo.setVisibility(View.VISIBLE);
                mIvLevelTwo.setVisibility(View.GONE);
                mIvLevelThree.setVisibility(View.GONE);
                break;
            case LEVEL_TWO:
                mIvLevelTwo.setVisibility(View.VISIBLE);
                mIvLevelTwo.setVisibility(View.VISIBLE);
                mIvLevelThree.setVisibility(View.GONE);
                break;
            case LEVEL_THREE:
                mIvLevelTwo.setVisibility(View.VISIBLE);
                mIvLevelTwo.setVisibility(View.VISIBLE);
                mIvLevelThree.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        invalidate();
    }
}
