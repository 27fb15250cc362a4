/*
 * Decodes an ImageDecoder.Source. It reads the decode format, downsample strategy, hardware flag
 * and preferred color space from the options, then passes a header listener to the subclass's
 * decode. When the header arrives, the listener chooses the allocator and memory policy, computes
 * the target size from the strategy's scale factor, and picks the output color space. These
 * settings take effect only if the subclass's decode hands that listener to ImageDecoder, so they
 * apply before the pixels are decoded.
 */
package app.image.decode;

import resource.Resource;

import bitmap.DecodeOptions;
import bitmap.DownsampleStrategy;
import bitmap.HardwareConfigState;

import android.annotation.SuppressLint;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import java.io.IOException;

/**
 * A base class for {@link load.ResourceDecoder decoders} of {@link ImageDecoder.Source}s that,
 * once the header is decoded, pick the allocator, memory policy, target size and color space.
 */
public abstract class BaseImageDecoder<T> implements load.ResourceDecoder<ImageDecoder.Source, T> {
    /**
     * Obtained once through HardwareConfigState.getInstance() and consulted on each header to
     * decide whether hardware allocation is allowed.
     */
    final HardwareConfigState policy = HardwareConfigState.getInstance();

    protected abstract Resource<T> decode(ImageDecoder.Source source, int width, int height,
                                     ImageDecoder.OnHeaderDecodedListener listener) throws IOException;

    @Override
    public final boolean handles(ImageDecoder.Source source, load.Options options)  {
        // Accepts every source and option set, so this decoder is tried for any
        // ImageDecoder.Source.
        return true;
    }

    @Override
    public final Resource<T> decodeResource(ImageDecoder.Source source, int width, int height, load.Options options)
            throws IOException {
        final load.DecodeFormat format = options.get(DecodeOptions.DECODE_FORMAT);
        final DownsampleStrategy strategy = options.get(DownsampleStrategy.OPTION);
        // A missing ALLOW_HARDWARE_CONFIG counts as false; checking for null first avoids unboxing
        // a null Boolean.
        final boolean isHardwareConfigSafe =
                options.get(DecodeOptions.ALLOW_HARDWARE_CONFIG) != null && options.get(DecodeOptions.ALLOW_HARDWARE_CONFIG);
        final load.PreferredColorSpace colorSpace = options.get(DecodeOptions.PREFERRED_COLOR_SPACE);
        return decode(source, width, height, new ImageDecoder.OnHeaderDecodedListener() {
            @SuppressLint("Override")
            @Override
            public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
                // Hardware allocation is used only when the policy allows it for the requested
                // width and height; otherwise pixels go in software memory.
                decoder.setAllocator(policy.isHardwareConfigAllowed(width, height, isHardwareConfigSafe, false)
                        ? ImageDecoder.ALLOCATOR_HARDWARE : ImageDecoder.ALLOCATOR_SOFTWARE);
                // Only PREFER_RGB_565 switches to the low-RAM memory policy; other formats keep
                // ImageDecoder's default.
                if (format == load.DecodeFormat.PREFER_RGB_565) {
                    decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
                }

                ImageDecoder.OnPartialImageListener partialImageListener = new ImageDecoder.OnPartialImageListener() {
                    @Override
                    public boolean onPartialImage(ImageDecoder.DecodeException e) {
                        // Returning false makes ImageDecoder abort on an incomplete image and
                        // throw the exception instead of returning partial pixels.
                        return false;
                    }
                };
                decoder.setOnPartialImageListener(partialImageListener);

                final Size downsampledSize =
                        info.getSize();

                // Integer.MIN_VALUE requests the original size.
                int targetWidth = width == Integer.MIN_VALUE
                        ? downsampledSize.getWidth()
                        : width;
                int targetHeight = height == Integer.MIN_VALUE
                        ? downsampledSize.getHeight()
                        : height;
                // The strategy gets the source size and the target size; e.g. a 4000x3000 source
                // with a 1000x1000 target and a strategy returning 0.25 gives 1000x750 below.
                float scaleFactor =
                        strategy.getScaleFactor(
                                downsampledSize.getWidth(),
                                downsampledSize.getHeight(),
                                targetWidth,
                                targetHeight);
                // Math.round rounds each side to the nearest pixel, e.g. 0.3 * 1001 = 300.3
                // becomes 300.
                int resizeWidth = Math.round(scaleFactor * downsampledSize.getWidth());
                int resizeHeight = Math.round(scaleFactor * downsampledSize.getHeight());
                if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
                    Log.v(
                            "ImageDecoder",
                            "Resizing from ["
                                    + downsampledSize.getWidth()
                                    + "x"
                                    + downsampledSize.getHeight()
                                    + "] to ["
                                    + resizeWidth
                                    + "x"
                                    + resizeHeight
                                    + "] scaleFactor: "
                                    + scaleFactor);
                }
                decoder.setTargetSize(resizeWidth, resizeHeight);

                // On API 28 and above, Display P3 is chosen only when it is preferred and the
                // source reports a wide-gamut color space; otherwise sRGB. API 26–27 always get
                // sRGB, and older versions leave the color space unset.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ColorSpace.Named named =
                            colorSpace == load.PreferredColorSpace.DISPLAY_P3
                                    && (info.getColorSpace() != null)
                                    && info.getColorSpace().isWideGamut()
                                    ? ColorSpace.Named.DISPLAY_P3
                                    : ColorSpace.Named.SRGB;
                    decoder.setTargetColorSpace(ColorSpace.get(named));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
                }
            }
        });
    }
}
