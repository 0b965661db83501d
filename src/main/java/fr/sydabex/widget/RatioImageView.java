package fr.sydabex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose height follows its measured width in the ratio of the image size given to
 * setImageSize. Until then it measures like a plain ImageView.
 */
public class RatioImageView extends AppCompatImageView {

    private int imageWidth;
    private int imageHeight;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageSize(int width, int height) {
        if (width != imageWidth || height != imageHeight) {
            imageWidth = width;
            imageHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (imageWidth > 0 && imageHeight > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) ((long) width * imageHeight / imageWidth));
        }
    }
}
