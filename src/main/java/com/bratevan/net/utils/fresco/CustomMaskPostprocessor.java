/*
 * Fresco postprocessor that crops an image to a centered circle and cuts a round notch at its
 * bottom corner. The notch is filled with a smaller colored disc carrying a pencil icon. process
 * draws everything onto a new ARGB bitmap, then lets BasePostprocessor copy that bitmap into the
 * output. The notch sits bottom-right, or bottom-left when the layout direction is right-to-left.
 */
package com.bratevan.net.utils.fresco;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

import gayfriendly.gay.dating.app.R;

public class CustomMaskPostprocessor extends BasePostprocessor {

    private Context context;
    /**
     * Shared by all instances; SRC_IN keeps source pixels only where the canvas already has alpha,
     * which is what gives the image the circle's shape.
     */
    private static Paint maskPaint;

    static {
        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public CustomMaskPostprocessor(Context context) {
        this.context = context;
    }

    /**
     * Scales by display density, e.g. 4 dp at density 2 gives 8 px.
     */
    private float dpToPx(int dp) {
        return dp * this.context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void process(Bitmap out, Bitmap src) {
        // Example for a 280x280 source at density 2: size 280, stroke 100, radius 50, innerRadius
        // 42, buttonRadius about 31.7, notch centre (230, 230).
        float canvasSize = Math.min(src.getWidth(), src.getHeight());
        float strokeWidth = canvasSize / 2.8f;
        float radius = strokeWidth / 2;
        float innerRadius = radius - dpToPx(4);
        float buttonRadius = (innerRadius * 2) / 2.65f;
        float startX = src.getWidth() / 2f + canvasSize / 2 - radius;
        float startY = src.getHeight() / 2f + canvasSize / 2 - radius;
        // Moves the notch to the left edge: in the example startX becomes 140 - 140 + 50 = 50.
        if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            startX = src.getWidth() / 2f - canvasSize / 2 + radius;
        }
        Bitmap originBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(originBitmap);
        // A default Paint is opaque, so this disc marks the area that SRC_IN will keep.
        canvas.drawCircle(src.getWidth() / 2f,
                src.getHeight() / 2f, canvasSize / 2, new Paint());

        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR erases the notch from the disc, leaving no alpha there, so the image is not drawn
        // inside it.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        canvas.drawCircle(startX, startY, radius, maskPaint);
        // Must follow the disc and the notch, because SRC_IN masks against whatever alpha they
        // left behind.
        canvas.drawBitmap(src, 0, 0, CustomMaskPostprocessor.maskPaint);

        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.button_colorPrimary));
        // The 4 dp smaller radius leaves a transparent ring between the cropped image and the
        // button.
        canvas.drawCircle(startX, startY, innerRadius, paint);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_pencil);
        Bitmap icon = drawableToBitmap(drawable, (int) buttonRadius, (int) buttonRadius);

        Rect src2 = new Rect(0, 0, (int) buttonRadius, (int) buttonRadius);
        // A square of buttonRadius centred on the notch; each half is truncated, so in the example
        // it spans 215 to 245, which is 30 px.
        Rect dest2 = new Rect((int) startX - (int) (buttonRadius / 2),
                (int) startY - (int) (buttonRadius / 2),
                (int) startX + (int) (buttonRadius / 2),
                (int) startY + (int) (buttonRadius / 2));
        canvas.drawBitmap(icon, src2, dest2, new Paint());
        // The base class copies the composed originBitmap into out.
        super.process(out, originBitmap);
    }

    /**
     * A BitmapDrawable's own bitmap is returned at its own size; any other drawable is rendered
     * into a new width by height bitmap.
     */
    private Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        // A constant key: every instance reports the same one, whatever its context.
        return new SimpleCacheKey("circle=apply");
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }
}
