/*
 * Both helpers hand the URL to a Glide request tied to the ImageView's context, and set a
 * placeholder only when one is given. The round variant asks for a Bitmap rather than a drawable.
 * Its own target then wraps each loaded bitmap in a circular drawable before setting it on the
 * view.
 */
package cn.soltevel.sharylibrary.util;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Loads the server's images (absolute URLs) with Glide; a placeholder of 0 means none.
 */
public class ImageLoadUtil {

    public static void loadServiceImg(ImageView imageView, String url, int placeholder) {
        DrawableRequestBuilder<String> request = Glide.with(imageView.getContext()).load(url);
        // Android never uses 0 as a resource id, so it is safe to treat 0 as "no placeholder" and
        // never pass it to Glide.
        if (placeholder != 0) {
            request.placeholder(placeholder);
        }
        request.into(imageView);
    }

    /**
     * The same, cut to a circle.
     */
    public static void loadServiceRoundImg(final ImageView imageView, String url, int placeholder) {
        // asBitmap is needed so that the target below receives a Bitmap, which is what
        // RoundedBitmapDrawableFactory can wrap.
        BitmapRequestBuilder<String, Bitmap> request = Glide.with(imageView.getContext()).load(url).asBitmap();
        if (placeholder != 0) {
            request.placeholder(placeholder);
        }
        request.into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // setResource is overridden so the plain bitmap is never set directly; the view's
                // resources give the round drawable its screen density.
                RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                round.setCircular(true);
                imageView.setImageDrawable(round);
            }
        });
    }
}
