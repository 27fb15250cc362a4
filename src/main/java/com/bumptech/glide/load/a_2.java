/*
 * Asks a list of image header parsers, in list order, for either an image's orientation or its
 * type, and stops at the first parser with a definite answer. Each public method wraps one input
 * kind (file descriptor source, input stream or byte buffer) in an f_2 or g_2 callback. The
 * callback runs a single parser and then puts the input back for the next one. c and g walk the
 * parser list with that callback. For orientation, -1 means no answer, and for type, UNKNOWN does,
 * both for one parser and for the whole call.
 */
package com.bumptech.glide.load;

import descriptor.FileDescriptorSource;

import pool.ByteArrayPool;

import streams.PooledBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class a_2 {
    /**
     * Opens a new buffered stream over the source's file descriptor for each parser, so no parser
     * sees bytes another has consumed. The stream is closed and rewindAndGet is called again
     * whether the parser returns or throws.
     */
    public static int a(List<ImageHeaderParser> parsers, final FileDescriptorSource source, final ByteArrayPool byteArrayPool) throws IOException {
        return c(parsers, new f_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                InputStream is = null;
                try {
                    is = new PooledBufferedInputStream(new FileInputStream(source.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getOrientation(is, byteArrayPool);
                } finally {
                    if (is != null) {
                        try {
                            // A failure to close is swallowed so it cannot replace the parser's
                            // result or exception.
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    // Called after closing, so the source has gone through rewindAndGet again
                    // before the next parser or the caller touches it.
                    source.rewindAndGet();
                }
            }
        });
    }

    public static int b(List<ImageHeaderParser> parsers, InputStream is, final ByteArrayPool byteArrayPool) throws IOException {
        // A null stream returns -1 without asking any parser.
        if (is == null) {
            return -1;
        }
        if (!is.markSupported()) {
            is = new PooledBufferedInputStream(is, byteArrayPool);
        }
        // Mark so each parser can rewind to the start of the stream.
        is.mark(5242880);
        // Copied into a final local because the anonymous callback cannot capture the reassigned
        // parameter is.
        final InputStream markedStream = is;
        return c(parsers, new f_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                int orientation;
                try {
                    orientation = parser.getOrientation(markedStream, byteArrayPool);
                    return orientation;
                } finally {
                    // Reset runs even when the parser throws, so the next parser or the caller
                    // reads again from the marked start.
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Returns the first result that isn't -1 and calls parsers in list order. For example, if the
     * first returns -1 and the second returns 6, the result is 6 and a third parser is never
     * called. An empty list, or all parsers returning -1, gives -1. An IOException from any parser
     * ends the walk.
     */
    private static int c(List<ImageHeaderParser> parsers, f_2 parser) throws IOException {
        int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            int result = parser.a(parsers.get(i));
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    /**
     * Handles the stream per parser exactly as a does, but asks for the image type; getType is
     * given no pool.
     */
    public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> parsers, final FileDescriptorSource source, final ByteArrayPool byteArrayPool) throws IOException {
        return g(parsers, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                InputStream is = null;
                try {
                    is = new PooledBufferedInputStream(new FileInputStream(source.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getType(is);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    source.rewindAndGet();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers, InputStream is, final ByteArrayPool byteArrayPool) throws IOException {
        // A null stream returns UNKNOWN without asking any parser.
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new PooledBufferedInputStream(is, byteArrayPool);
        }
        // Mark so each parser can rewind to the start of the stream.
        is.mark(5242880);
        final InputStream markedStream = is;
        return g(parsers, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                ImageHeaderParser.ImageType imageType;
                try {
                    imageType = parser.getType(markedStream);
                    return imageType;
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * The same buffer object goes to every parser, and nothing here resets its position between
     * parsers. A null buffer returns UNKNOWN at once.
     */
    public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return g(parsers, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                return parser.getType(buffer);
            }
        });
    }

    /**
     * Returns the first type that isn't UNKNOWN, in list order. An empty list or all-UNKNOWN
     * answers give UNKNOWN, and a parser's IOException ends the walk.
     */
    private static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers, g_2 parser) throws IOException {
        int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            ImageHeaderParser.ImageType result = parser.a(parsers.get(i));
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Runs one parser for orientation; c treats a return of -1 as no answer.
     */
    private interface f_2 {
        int a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Runs one parser for image type; g treats UNKNOWN as no answer.
     */
    private interface g_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
    }
}
