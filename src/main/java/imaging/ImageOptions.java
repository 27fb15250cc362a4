package imaging;

import com.bumptech.glide.request.RequestOptions;

/** Glide request options for the schedule covers and workout thumbnails. */
public class ImageOptions extends RequestOptions {

    /** The options are complete once set; build hands back the same object. */
    public ImageOptions build() {
        return this;
    }
}
