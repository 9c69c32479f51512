/*
 * Implements a title bar view configured from XML attributes. The constructor inflates the bar's
 * layout into itself, caches its child views, reads the attributes into fields and then applies
 * them. Each slot (title, left button, right button) shows an image when a resource id is given
 * and otherwise falls back to text. Unless custom_back is set, the left controls call
 * onBackPressed on the hosting Activity. Public methods afterwards toggle the right button and
 * swap listeners.
 */
package com.dorralor.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorralor.common.R;

public class CommonTitle extends RelativeLayout {


    TextView btnLeftTv, btnRightCustomTv;
    RelativeLayout titleLayout;
    TextView titleView;
    ImageView titleImgView;
    ImageView btnBack, btnRightCustom;
    View lineView;

    /**
     * Resource ids and colors below use 0 to mean the attribute was not set, so a color value of
     * exactly 0 can't be applied through XML.
     */
    int titleImg;
    String titleText;

    int backImg;
    String leftBtnText;

    int rightBtnBg;
    String rightBtnText;

    int rightTextColor;

    int bgColor;

    int titleTextColor;

    /**
     * Defaults to true, so the divider shows unless line_show is false.
     */
    boolean lineShow;

    /**
     * Defaults to false; when true, no back-press listener is attached to the left controls.
     */
    boolean customBack;


    public CommonTitle(Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated layout to this view, so the lookups below
        // search its children.
        View v = LayoutInflater.from(context).inflate(R.layout.common_title, this);
        titleView = (TextView) v.findViewById(R.id.title);
        titleImgView = (ImageView) v.findViewById(R.id.title_img);
        btnBack = (ImageView) v.findViewById(R.id.btn_back);
        btnLeftTv = (TextView) v.findViewById(R.id.btn_left_tv);
        btnRightCustom = (ImageView) v.findViewById(R.id.btn_right_custom);
        btnRightCustomTv = (TextView) v.findViewById(R.id.btn_right_custom_tv);
        titleLayout = (RelativeLayout) v.findViewById(R.id.common_title_layout);
        lineView = v.findViewById(R.id.view_line);
        // initialise must run before afterViews, because afterViews only reads the fields that
        // initialise fills.
        initialise(attrs);

        afterViews();


    }

    /**
     * An image title takes priority: with title_img set, the text view is left untouched even if
     * title_text is given.
     */
    private void afterViews() {
        if (titleImg == 0) {
            titleImgView.setVisibility(INVISIBLE);
            if (titleText != null && !titleText.isEmpty()) {
                titleView.setVisibility(VISIBLE);
                titleView.setText(titleText);
            }
        } else {
            titleImgView.setImageResource(titleImg);
            titleImgView.setVisibility(VISIBLE);
        }

        // Applied whichever title branch ran, so text set later through setTitle still uses this
        // color.
        if (titleTextColor != 0) {
            titleView.setTextColor(titleTextColor);
        }


        // With no back image, the text button is shown only for non-empty left_btn_text. With an
        // image, both the image and the text button get the back handler, but the text button's
        // visibility is not changed here.
        if (backImg == 0) {
            btnBack.setVisibility(INVISIBLE);
            if (leftBtnText != null && !leftBtnText.isEmpty()) {
                btnLeftTv.setVisibility(VISIBLE);
                btnLeftTv.setText(leftBtnText);

                if (!customBack) {
                    btnLeftTv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The context is read at click time; one that is not an Activity makes
                            // the click do nothing.
                            Context context = getContext();
                            if (context instanceof Activity) {
                                ((Activity) context).onBackPressed();
                            }
                        }
                    });
                }
            }
        } else {
            btnBack.setImageResource(backImg);
            btnBack.setVisibility(VISIBLE);

            if (!customBack) {
                btnBack.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = getContext();
                        if (context instanceof Activity) {
                            ((Activity) context).onBackPressed();
                        }
                    }
                });
            }

            if (!customBack) {
                btnLeftTv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = getContext();
                        if (context instanceof Activity) {
                            ((Activity) context).onBackPressed();
                        }
                    }
                });
            }
        }

        // The right text color is applied only in the text branch, so right_text_color has no
        // effect when right_btn_bg is set.
        if (rightBtnBg == 0) {
            btnRightCustom.setVisibility(INVISIBLE);
            if (rightBtnText != null && !rightBtnText.isEmpty()) {
                btnRightCustomTv.setVisibility(VISIBLE);
                btnRightCustomTv.setText(rightBtnText);

                if (rightTextColor != 0) {
                    btnRightCustomTv.setTextColor(rightTextColor);
                }
            }
        } else {
            btnRightCustom.setImageResource(rightBtnBg);
            btnRightCustom.setVisibility(VISIBLE);
        }

        // Example: bg_color unset gives 0 here, so the layout's own background stays.
        if (bgColor != 0) {
            titleLayout.setBackgroundColor(bgColor);
        }

        if (lineShow) {
            lineView.setVisibility(VISIBLE);
        } else {
            lineView.setVisibility(GONE);
        }
    }

    private void initialise(AttributeSet attrs) {
        // The TypedArray must be recycled once read, which the last step of this method does.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommonTitle);
        titleImg = typedArray.getResourceId(R.styleable.CommonTitle_title_img, 0);
        titleText = typedArray.getString(R.styleable.CommonTitle_title_text);

        backImg = typedArray.getResourceId(R.styleable.CommonTitle_enable_back, 0);
        leftBtnText = typedArray.getString(R.styleable.CommonTitle_left_btn_text);

        rightBtnBg = typedArray.getResourceId(R.styleable.CommonTitle_right_btn_bg, 0);
        rightBtnText = typedArray.getString(R.styleable.CommonTitle_right_btn_text);

        bgColor = typedArray.getColor(R.styleable.CommonTitle_bg_color, 0);
        typedArray.getResourceId(R.styleable.CommonTitle_bg_img, 0);

        rightTextColor = typedArray.getColor(R.styleable.CommonTitle_right_text_color, 0);

        titleTextColor = typedArray.getColor(R.styleable.CommonTitle_title_text_color, 0);

        lineShow = typedArray.getBoolean(R.styleable.CommonTitle_line_show, true);

        customBack = typedArray.getBoolean(R.styleable.CommonTitle_custom_back, false);

        typedArray.recycle();
    }

    /**
     * INVISIBLE rather than GONE, so the button still takes its space in the layout.
     */
    public void hideBtnRightCustom() {
        btnRightCustom.setVisibility(INVISIBLE);
    }

    public void hideBtnRightCustomTv() {
        btnRightCustomTv.setVisibility(INVISIBLE);
    }

    public void setBtnRightImage(int resource) {
        btnRightCustom.setImageResource(resource);
    }

    public void setCustomBackClickListener(OnClickListener listener) {
        if (listener == null) {
            btnLeftTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = getContext();
                    if (context instanceof Activity) {
                        ((Activity) context).onBackPressed();
                    }
                }
            });
        } else {
            btnBack.setOnClickListener(listener);
        }

    }


    /**
     * 设置整体的点击事件
     */
    public void setRightClickListener(OnClickListener listener) {
        // The same listener serves both the image and the text form of the right button, whichever
        // is showing.
        btnRightCustom.setOnClickListener(listener);
        btnRightCustomTv.setOnClickListener(listener);
    }

    /**
     * The value goes straight to setTextColor, so it must be a color int, not a color resource id.
     */
    public void setRightColor(int resource) {
        btnRightCustomTv.setTextColor(resource);
    }

    //设置右边按钮（是图片）的点击事件
    public void setRightImgClickListener(OnClickListener listener) {
        // Only the image button; the text button keeps whatever listener it had.
        btnRightCustom.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        // Changes only the text and never the visibility, so the view stays as afterViews and the
        // layout left it.
        titleView.setText(title);
    }

    public void showBtnRightCustom() {
        btnRightCustom.setVisibility(VISIBLE);
    }

    public void showBtnRightCustomTv() {
        btnRightCustomTv.setVisibility(VISIBLE);
    }

}
