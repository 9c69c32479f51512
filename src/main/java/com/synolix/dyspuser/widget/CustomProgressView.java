/*
 * Draws a rounded progress track whose filled part shows repeating diagonal bands, and can animate
 * itself in a loop. onDraw paints the background gradient and a thin border into an offscreen
 * layer. It then paints the foreground gradient with SRC_ATOP so the fill lands only on pixels the
 * track already covers. Progress is an integer percentage set through setProgress, either by
 * callers or by the looping animator that drives the same setter.
 */
package com.synolix.dyspuser.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.IntRange;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.synolix.dyspuser.R;

public class CustomProgressView extends View {
	/**
	 * The two background colours start equal, so background bands are invisible until setBgColors
	 * supplies different ones.
	 */
	int bgColorStart = Color.parseColor("#f2f2f2");
	int bgColorEnd = Color.parseColor("#f2f2f2");
	int fgColorStart = Color.parseColor("#4979c3");
	int fgColorEnd = Color.parseColor("#7eb1fe");
	int trackColor = Color.parseColor("#ffffff");
	float density;
	Paint paint;
	RectF progressRect;
	int progress = 0;
	int[] bgColors;
	int[] fgColors;

	LinearGradient bgGradient;
	LinearGradient fgGradient;
	float[] gradientStops;
	private PorterDuffXfermode mSrcATopXfermode;
	private ObjectAnimator progressAnimator;

	public CustomProgressView(Context context) {
		this(context, null);
	}

	public CustomProgressView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();

	}

	private void init() {
		density = Resources.getSystem().getDisplayMetrics().density;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// A stroke one density unit wide makes the border one dp thick on any screen.
		paint.setStrokeWidth(density);
		paint.setFilterBitmap(true);
		progressRect = new RectF();
		bgColors = new int[]{bgColorEnd, bgColorStart};
		fgColors = new int[]{fgColorEnd, fgColorStart};
		// Stops at 0.5 and 0.51 switch almost sharply between the two colours halfway through each
		// gradient period, and REPEAT tiling turns that into bands.
		gradientStops = new float[]{0.5f, 0.51f};
		mSrcATopXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

		// Sweeps progress from 0 to 100 in two seconds and back again without end; it finds
		// setProgress by the property name, which is why that setter is marked @Keep.
		progressAnimator = ObjectAnimator.ofInt(this, "progress", 0, 100).setDuration(2000);
		progressAnimator.setInterpolator(new LinearInterpolator());
		//循环
		progressAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		progressAnimator.setRepeatMode(ObjectAnimator.REVERSE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int progressW = getWidth() - getPaddingLeft() - getPaddingRight();
		int progressH = getHeight() - getPaddingBottom() - getPaddingTop();

		// Gradients are built once and cached; the colour setters null them so the next draw
		// rebuilds them. The gradient runs from (2d, 0) to (0, d), with d being
		// download_progress_size, which slants the bands.
		if (bgGradient == null) {
			bgGradient = new LinearGradient(2 * (getResources().getDimension(R.dimen.download_progress_size)), 0, 0,
					getResources().getDimension(R.dimen.download_progress_size), bgColors, gradientStops, Shader.TileMode.REPEAT);
		}

		if (fgGradient == null) {
			fgGradient = new LinearGradient(2 * (getResources().getDimension(R.dimen.download_progress_size)), 0, 0,
					getResources().getDimension(R.dimen.download_progress_size), fgColors, gradientStops, Shader.TileMode.REPEAT);
		}
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setShader(bgGradient);
		progressRect.set(0, 0, progressW, progressH);

		//绘制背景
		int count = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
		canvas.translate(getPaddingLeft(), getPaddingTop());
		// The corner radius is half the height in integer pixels, e.g. a height of 9 gives 4,
		// which rounds the ends.
		canvas.drawRoundRect(progressRect, progressH / 2, progressH / 2, paint);
		paint.setShader(null);
		//绘制边框
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(trackColor);
		canvas.drawRoundRect(progressRect, progressH / 2, progressH / 2, paint);

		//绘制前景色
		progressRect.set(0, 0, progressW * progress / 100, progressH);
		paint.setXfermode(mSrcATopXfermode);
		paint.setStyle(Paint.Style.FILL);
		paint.setShader(fgGradient);
		canvas.drawRoundRect(progressRect, getResources().getDimension(R.dimen.download_progress_size), getResources().
				getDimension(R.dimen.download_progress_size), paint);

		canvas.translate(-getPaddingLeft(), -getPaddingTop());
		canvas.restoreToCount(count);

		paint.setXfermode(null);
		paint.setShader(null);

	}

	public void setBgColors(int color1, int color2) {

		bgColors[0] = color1;
		bgColors[1] = color2;
		bgGradient = null;
		invalidate();
	}

	public void setForegroundColors(int color1, int color2) {
		fgColors[0] = color1;
		fgColors[1] = color2;
		fgGradient = null;
		invalidate();
	}

	@Keep
	public void setProgress(@IntRange(from = 0, to = 100) int progress) {
		this.progress = progress;
		invalidate();
	}

	public void startShowAnimate() {
		if (progressAnimator != null) {
			progressAnimator.start();
		}
	}

	public void stopShowAnimate() {
		if (progressAnimator != null) {
			progressAnimator.cancel();
		}
	}
}
