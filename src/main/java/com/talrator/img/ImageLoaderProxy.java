/*
 * Static front for Glide image loading. Every public overload fills in defaults (no placeholder,
 * no size, CENTER_INSIDE, no shape) or builds a circle, rounded-corner or blur transformation from
 * Glide's bitmap pool, then calls the private loadImage. That method checks the URL, falls back to
 * the default resource, and builds one Glide request with placeholder, cross-fade, optional
 * scaling, transformation and size. init must run once before any load or clear, or they throw
 * IllegalStateException.
 */
package com.talrator.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 此为图片加载框架代理类
 */
public class ImageLoaderProxy {

	/**
	 * Set only by init and read by isInitedCheck; the context passed to init is not kept.
	 */
	private static boolean hasInit = false;

	public static void init(Context appContext) {
		hasInit = true;
	}

	/* 最普通的加载图片方法 */
	public static void loadImage(Context context, ImageView imageView, String imageUrl) {
		loadImage(context, imageView, imageUrl, 0, 0, 0);
	}

	public static void loadImage(Context context, ImageView imageView, String imageUrl, int defaultImgId) {
		loadImage(context, imageView, imageUrl, defaultImgId, 0, 0);
	}

	public static void loadImage(Context context, ImageView imageView, String imageUrl, int defaultImgId, int width,
			int height) {
		loadImage(context, imageView, imageUrl, defaultImgId, width, height, ImageView.ScaleType.CENTER_INSIDE);
	}

	public static void loadImage(Context context, ImageView imageView, String imageUrl, int defaultImgId, int width,
			int height, ImageView.ScaleType scaleType) {
		loadImage(context, imageView, imageUrl, defaultImgId, width, height, scaleType, false);
	}

	public static void loadImage(Context context, ImageView imageView, String imageUrl, int defaultImgId, int width,
			int height, ImageView.ScaleType scaleType, boolean isCircle) {
		Transformation<Bitmap> transformation = null;
		if (isCircle) {
			// When isCircle is false the transformation stays null and the image is not reshaped.
			transformation = new CropCircleTransformation(Glide.get(context).getBitmapPool());
		}
		loadImage(context, imageView, imageUrl, defaultImgId, width, height, scaleType, transformation);
	}

	/* 圆形图片加载 */
	public static void loadCircleImage(Context context, ImageView imageView, String imageUrl, int defaultImgId) {
		Transformation<Bitmap> transformation = new CropCircleTransformation(Glide.get(context).getBitmapPool());
		// A null scale type and a size of 0×0 leave the shape to the transformation and the size
		// to the view.
		loadImage(context, imageView, imageUrl, defaultImgId, 0, 0, null, transformation);
	}

	/* 全圆角图片 */
	public static void loadRoundedCornerImage(Context context, ImageView imageView, String imageUrl, int defaultImgId,
			int cornerRadius) {
		// The last argument is the corner margin, kept at 0 so the rounding sits on the image
		// edge.
		Transformation<Bitmap> transformation = new RoundedCornersTransformation(Glide.get(context).getBitmapPool(), cornerRadius, 0);
		loadImage(context, imageView, imageUrl, defaultImgId, 0, 0, null, transformation);
	}

	/**
	 * 高斯模糊图片 <br>
	 * glide实现方式:{@link BlurTransformation}, 使用默认模糊半径
	 */
	public static void loadBlurImage(Context context, ImageView imageView, String imageUrl, int defaultImgId) {
		loadBlurImage(context, imageView, imageUrl, defaultImgId, -1);
	}

	/**
	 * 高斯模糊图片--自定义模糊半径 
	 * @param radius 模糊半径,半径越大越模糊 (0,100)内有效,不在此区间则使用默认半径<br>
	 */
	public static void loadBlurImage(Context context, ImageView imageView, String imageUrl, int defaultImgId,
			int radius) {
		Transformation<Bitmap> transformation;
		// Only radii 1 to 99 are used as given; 0, the default -1 and 100 all take the library's
		// default radius.
		if (radius > 0 && radius < 100) {
			transformation = new BlurTransformation(context, Glide.get(context).getBitmapPool(), radius);
		} else {
			transformation = new BlurTransformation(context, Glide.get(context).getBitmapPool());
		}
		loadImage(context, imageView, imageUrl, defaultImgId, 0, 0, null, transformation);
	}

	/** 图片加载出口 */
	private static void loadImage(Context context, ImageView imageView, String imageUrl, int defaultImgId, int width,
			int height, ImageView.ScaleType scaleType, Transformation transformation) {
		isInitedCheck();

		// A null URL or one under 7 characters, such as "a.png" (5), counts as invalid. It shows
		// defaultImgId directly, or throws if defaultImgId is 0 or negative.
		if (imageUrl == null || imageUrl.length() < 7) {
			if (defaultImgId <= 0) {
				throw new IllegalArgumentException("imageUrl invalid");
			}
			imageView.setImageResource(defaultImgId);
			return;
		}

		DrawableRequestBuilder requestBuilder = Glide.with(context).load(imageUrl).placeholder(defaultImgId)
				.crossFade();

		// Only CENTER_CROP and FIT_CENTER add a Glide scaling call; CENTER_INSIDE, other types and
		// null add none.
		if (scaleType == ImageView.ScaleType.CENTER_CROP) {
			requestBuilder = requestBuilder.centerCrop();
		} else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
			requestBuilder = requestBuilder.fitCenter();
		}

		if (transformation != null) {
			requestBuilder = requestBuilder.bitmapTransform(transformation);
		}

		// Both sides must be non-zero to override the size; for example 200×0 loads at the view's
		// own size.
		if (width != 0 && height != 0) {
			requestBuilder.override(width, height).into(imageView);
		} else {
			requestBuilder.into(imageView);
		}
	}

	public static void clear(Context context) {
		isInitedCheck();
		Glide.get(context).clearMemory();
	}

	/**
	 * Guards load and clear so that a call made before init fails fast.
	 */
	private static void isInitedCheck() {
		if (!hasInit) {
			throw new IllegalStateException("ImageLoader not initialized");
		}
	}

}
