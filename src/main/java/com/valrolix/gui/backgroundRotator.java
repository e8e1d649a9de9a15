/*
 * Decodes a drawable resource into a bitmap and returns a new drawable holding either a rotated or
 * a horizontally mirrored copy. Each call decodes the resource afresh, and no state is shared
 * between the two methods.
 */
package com.valrolix.gui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class backgroundRotator {

	public static Drawable rotatedDrawableById(Resources res, int resId) {
		
		Bitmap bmp = BitmapFactory.decodeResource(res,resId);
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		// Setting post rotate to 270
		Matrix mtx = new Matrix();
		// A 270-degree rotation turns a 100x200 bitmap into a 200x100 one, because createBitmap
		// sizes the result to the transformed bounds.
		mtx.postRotate(270);
		// Rotating Bitmap
		Bitmap rotatedBMP = Bitmap.createBitmap(bmp, 0, 0, w, h, mtx, true);
		return new BitmapDrawable(rotatedBMP);
	
	}
	
public static Drawable flipDrawableById(Resources res, int resId) {
		
		Bitmap bmp = BitmapFactory.decodeResource(res,resId);
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		// Mirror horizontally
		Matrix mtx = new Matrix();
		// Scaling x by -1 mirrors the image about the y axis, and createBitmap shifts it back into
		// positive coordinates so the width and height stay the same.
		mtx.setScale(-1, 1);
		// Flipping Bitmap
		Bitmap flippedBMP = Bitmap.createBitmap(bmp, 0, 0, w, h, mtx, true);
		return new BitmapDrawable(flippedBMP);
	
	}
	
}
