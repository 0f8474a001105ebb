/*
 * A RelativeLayout title bar with three slots (left, title, right), each filled by its own setter.
 * A CharSequence shows as a single-line, end-ellipsized TextView and an Integer as an ImageView
 * drawable resource; the side slots also accept any View, wrapped in a RelativeLayout container.
 * Null empties a slot. Styling comes from XML attributes read once in the constructor and is
 * applied only when a slot's child is created. Each new child passes through bornView, which tags
 * it with a slot code (512 title, 513 left, 514 right) and attaches the shared click listener that
 * forwards to OnNormalTitleClickListener.
 */
package com.zenrazo.widget.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrazo.R;
import com.zenrazo.utils.DensityUtils;

/**
 * 用于普通应用的TitleMenu
 */
public class Titlebar extends RelativeLayout {
    //目前使用的属性
    private int mImagePadding = 20, mTextPadding = 15;
    //文字颜色的优先级tbTitleTextColor>-1
    private int mTitleTextColor = 0, mLrTextColor = 0;
    //文字大小的优先级tbTitleTextSize>20
    private float mTitleTextSize = 20, mLrTextSize = 16;
    /**
     * mLrWidth is in dp and is converted to pixels as the minimum width of side text. mLrMargin is
     * the padding, in pixels, of side images and side containers.
     */
    private int mLrWidth = 60, mLrMargin = 20;
    private boolean isLeftBack = false;
    //普通菜单样式
    public static final int MENU_TYPE_NORMAL = 0x101;
    //标题靠左菜单样式
    public static final int MENU_TYPE_LEFT_TITLE = 0x102;
    /**
     * Taken from tbMenuType. A text title aligns left for MENU_TYPE_LEFT_TITLE and is centered for
     * every other value.
     */
    private int menuType;
    /**
     * The current child of each slot, or null when the slot is empty. The setters replace and
     * clear these fields.
     */
    public View mLeftView, mTitleView, mRightView;
    private TextView mTitleTextView;
    /**
     * These params outlive the views that use them. For menu types other than MENU_TYPE_NORMAL, a
     * later view of a different kind reuses them.
     */
    private RelativeLayout.LayoutParams mLeftParams, mRightParams, mTitleParams, mTitleTextViewParams;

    /**
     * May stay null; clicks are then dropped.
     */
    private OnNormalTitleClickListener normalTitleClickListener;

    public Titlebar(Context context) {
        this(context, null);
    }

    public Titlebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Titlebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs is null when built through the one-argument constructor, and every attribute then
        // falls back to its default.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.Titlebar);
        menuType = ta.getInt(R.styleable.Titlebar_tbMenuType, MENU_TYPE_NORMAL);
        // A color int of -1 is 0xFFFFFFFF, opaque white, so an unset title color gives white text.
        mTitleTextColor = ta.getColor(R.styleable.Titlebar_tbTitleTextColor, -1);
        // Text sizes are kept in pixels; the field values are the fallbacks in scaled pixels.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The fallback passes through the scaled-density conversion, e.g. 20 sp at a scaledDensity
        // of 2.0 becomes 40 px.
        mTitleTextSize = ta.getDimension(R.styleable.Titlebar_tbTitleTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize, dm));
        // Side text inherits the title color unless tbLrTextColor is set, so with neither set both
        // are white.
        mLrTextColor = ta.getColor(R.styleable.Titlebar_tbLrTextColor, mTitleTextColor);
        mLrTextSize = ta.getDimension(R.styleable.Titlebar_tbLrTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mLrTextSize, dm));
        // Unlike the text sizes, these fallbacks are not converted, so the default 20 means 20 px.
        // The cast truncates, e.g. 12.6 px becomes 12.
        mImagePadding = (int) ta.getDimension(R.styleable.Titlebar_tbImagePadding, mImagePadding);
        mLrMargin = (int) ta.getDimension(R.styleable.Titlebar_tbLrMargin, mLrMargin);
        // Must come after the last attribute read, since the TypedArray is released here.
        ta.recycle();
    }

    /**
     * 可选择性：
     * 1.标题为文字或者图片
     */
    public void setTitle(Object content) {
        // Non-null content other than a CharSequence or an Integer falls through both branches and
        // leaves the title unchanged.
        if (content != null) {
            Context context = getContext();
            if (content instanceof CharSequence) {
                // The existing TextView is kept and only its text changes. Any other child, such
                // as an ImageView, is removed and replaced.
                if (mTitleView == null || !(mTitleView instanceof TextView)) {
                    if (mTitleView != null) {
                        removeView(mTitleView);
                    }
                    TextView tv = new TextView(context);
                    tv.setSingleLine();
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setTextColor(mTitleTextColor);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
                    // Text title params are always rebuilt, so the placement always follows
                    // menuType.
                    mTitleParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.MATCH_PARENT);
                    switch (menuType) {
                        case MENU_TYPE_LEFT_TITLE:
                            mTitleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            break;
                        // default sits just above MENU_TYPE_NORMAL so that unknown menu types fall
                        // into the centering case.
                        default:
                        case MENU_TYPE_NORMAL:
                            mTitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            break;
                    }
                    tv.setPadding(mTextPadding, mTextPadding, mTextPadding,
                            mTextPadding);
                    tv.setGravity(Gravity.CENTER);
                    tv.setLayoutParams(mTitleParams);
                    mTitleView = tv;
                    bornView(mTitleView, 512);
                }
                ((TextView) mTitleView).setText((CharSequence) content);
            } else if (content instanceof Integer) {
                if (mTitleView == null || !(mTitleView instanceof ImageView)) {
                    if (mTitleView != null) {
                        removeView(mTitleView);
                    }
                    ImageView iv = new ImageView(context);
                    // For MENU_TYPE_LEFT_TITLE, an image title reuses earlier params. After
                    // setTitle("A") then setTitle(iconId), the image stays left-aligned; if an
                    // image is set first, it is centered.
                    if (menuType == MENU_TYPE_NORMAL || mTitleParams == null) {
                        mTitleParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.MATCH_PARENT);
                        mTitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    }
                    iv.setPadding(mImagePadding, mImagePadding, mImagePadding,
                            mImagePadding);
                    iv.setLayoutParams(mTitleParams);
                    mTitleView = iv;
                    bornView(mTitleView, 512);
                }
                ((ImageView)mTitleView).setImageResource((Integer)content);
            }
        } else {
            // Only the view is dropped; mTitleParams survives for the next title.
            if(mTitleView!=null){
                removeView(mTitleView);
                mTitleView = null;
            }
        }
    }

    /**
     * 可左右选择
     * 1.文字，图片，ViewGroup
     */
    public void setLeftContent(Object content) {
        // Same pattern as setTitle, plus a third kind: any View, hosted in a container.
        if (content != null) {
            Context context = getContext();
            if (content instanceof CharSequence) {
                if (mLeftView == null || !(mLeftView instanceof TextView)) {
                    if (mLeftView != null) {
                        removeView(mLeftView);
                    }
                    TextView tv = new TextView(context);
                    tv.setSingleLine();
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setTextColor(mLrTextColor);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLrTextSize);
                    // Layout params are rebuilt each time for MENU_TYPE_NORMAL. Other menu types
                    // build them once and then reuse them.
                    if (menuType == MENU_TYPE_NORMAL || mLeftParams == null) {
                        mLeftParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.MATCH_PARENT);
                        mLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        mLeftParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    }
                    tv.setPadding(mTextPadding, mTextPadding, mTextPadding,
                            mTextPadding);
                    tv.setGravity(Gravity.CENTER);
                    // The 60 dp minimum keeps short labels such as a single character from giving
                    // a narrow tap target.
                    tv.setMinWidth(DensityUtils.dip2px(getContext(),mLrWidth));
                    tv.setLayoutParams(mLeftParams);
                    mLeftView = tv;
                    bornView(mLeftView, 513);
                }
                ((TextView) mLeftView).setText((CharSequence) content);
            } else if (content instanceof Integer) {
                if (mLeftView == null || !(mLeftView instanceof ImageView)) {
                    if (mLeftView != null) {
                        removeView(mLeftView);
                    }
                    ImageView iv = new ImageView(context);
                    if (menuType == MENU_TYPE_NORMAL || mLeftParams == null) {
                        mLeftParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.MATCH_PARENT);
                        mLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        mLeftParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    }
                    // Side images are padded by mLrMargin, not mImagePadding, which the title
                    // image uses.
                    iv.setPadding(mLrMargin, mLrMargin, mLrMargin,
                            mLrMargin);
                    iv.setLayoutParams(mLeftParams);
                    mLeftView = iv;
                    bornView(mLeftView, 513);
                }
                ((ImageView)mLeftView).setImageResource((Integer)content);
            }else if(content instanceof View){
                // The container is reused whenever the current left child is a RelativeLayout.
                // Switching from text or an image replaces it.
                if (mLeftView == null || !(mLeftView instanceof RelativeLayout)) {
                    if (mLeftView != null) {
                        removeView(mLeftView);
                    }
                    mLeftView = new RelativeLayout(context);
                    if (menuType == MENU_TYPE_NORMAL || mLeftParams == null) {
                        mLeftParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.MATCH_PARENT);
                        mLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        mLeftParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    }
                    mLeftView.setPadding(mLrMargin,mLrMargin,mLrMargin,mLrMargin);
                    mLeftView.setLayoutParams(mLeftParams);
                    ((RelativeLayout) mLeftView).setGravity(Gravity.CENTER);
                    bornView(mLeftView, 513);
                }
                ((RelativeLayout) mLeftView).removeAllViews();
                ((RelativeLayout) mLeftView).addView((View)content);
            }
        } else {
            // Removing the view also drops its click registration, since the listener lives on
            // that view.
            if(mLeftView!=null){
                removeView(mLeftView);
                mLeftView = null;
            }
        }
    }

    /**
     * Mirrors setLeftContent with right alignment and tag 514. The one difference is the
     * fixed-size image slot.
     */
    public void setRightContent(Object content) {
        if (content != null) {
            Context context = getContext();
            if (content instanceof CharSequence) {
                if (mRightView == null || !(mRightView instanceof TextView)) {
                    if (mRightView != null) {
                        removeView(mRightView);
                    }
                    TextView tv = new TextView(context);
                    tv.setSingleLine();
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setTextColor(mLrTextColor);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLrTextSize);
                    if (menuType == MENU_TYPE_NORMAL || mRightParams == null) {
                        mRightParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.MATCH_PARENT);
                        mRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        mRightParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    }
                    tv.setPadding(mTextPadding, mTextPadding, mTextPadding,
                            mTextPadding);
                    tv.setGravity(Gravity.CENTER);
                    tv.setMinWidth(DensityUtils.dip2px(getContext(),mLrWidth));
                    tv.setLayoutParams(mRightParams);
                    mRightView = tv;
                    bornView(mRightView, 514);
                }
                ((TextView) mRightView).setText((CharSequence) content);
            } else if (content instanceof Integer) {
                if (mRightView == null || !(mRightView instanceof ImageView)) {
                    if (mRightView != null) {
                        removeView(mRightView);
                    }
                    ImageView iv = new ImageView(context);
                    // For menu types other than MENU_TYPE_NORMAL, right params first made for text
                    // (wrap/match) are reused here. The 90×90 size then does not apply.
                    if (menuType == MENU_TYPE_NORMAL || mRightParams == null) {
                        // Raw pixels, not dp. With the default 20 px padding on each side, the
                        // drawable gets a 50×50 px area.
                        mRightParams = new LayoutParams(90, 90);
                        mRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        mRightParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    }
                    iv.setPadding(mLrMargin, mLrMargin, mLrMargin,
                            mLrMargin);
                    iv.setLayoutParams(mRightParams);
                    mRightView = iv;
                    bornView(mRightView, 514);
                }
                ((ImageView)mRightView).setImageResource((Integer)content);
            }else if(content instanceof View){
                if (mRightView == null || !(mRightView instanceof RelativeLayout)) {
                    if (mRightView != null) {
                        removeView(mRightView);
                    }
                    mRightView = new RelativeLayout(context);
                    if (menuType == MENU_TYPE_NORMAL || mRightParams == null) {
                        mRightParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.MATCH_PARENT);
                        mRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        mRightParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    }
                    mRightView.setPadding(mLrMargin,mLrMargin,mLrMargin,mLrMargin);
                    mRightView.setLayoutParams(mRightParams);
                    ((RelativeLayout) mRightView).setGravity(Gravity.CENTER);
                    bornView(mRightView, 514);
                }
                ((RelativeLayout) mRightView).removeAllViews();
                ((RelativeLayout) mRightView).addView((View)content);
            }
        } else {
            if(mRightView!=null){
                removeView(mRightView);
                mRightView = null;
            }
        }
    }

    /**
     * setLeftContent receives an Integer and leaves an ImageView in the left slot, so the cast
     * holds. The tint is set after the image resource.
     */
    public void setBack(int color){
        setLeftContent(R.mipmap.lib_base_back);
        ((ImageView)mLeftView).setColorFilter(color);
    }

    /**
     * White tint, matching the default text color.
     */
    public void setBack(){
        setBack(Color.WHITE);
    }

    /**
     * One listener instance is shared by every slot. The tag tells the slots apart.
     */
    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (normalTitleClickListener != null) {
                // The unboxing cast relies on bornView having given every registered view an
                // Integer tag.
                normalTitleClickListener.onNormalTitleClick(view,
                        (int) view.getTag());
            }
        }
    };

    public void setOnNormalTitleClickListener(OnNormalTitleClickListener normalTitleClickListener) {
        this.normalTitleClickListener = normalTitleClickListener;
    }

    // The tag carries the menu event code reported to the click listener
    private void bornView(View view, int menuEvent) {
        // The tag is set before the listener is attached, so any click already finds it. addView
        // uses the layout params the caller set beforehand.
        view.setTag(menuEvent);
        addView(view);
        view.setOnClickListener(clickListener);
    }

    /**
     * menuEvent is 512 for the title, 513 for the left slot and 514 for the right slot, as set by
     * the three setters.
     */
    public interface OnNormalTitleClickListener {
        void onNormalTitleClick(View view, int menuEvent);
    }
}
