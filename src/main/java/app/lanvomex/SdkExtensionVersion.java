package app.lanvomex;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class SdkExtensionVersion {

    /**
     * Shared single instance; the constructor is private, so this is the only way to obtain one.
     */
    public static final SdkExtensionVersion instance = new SdkExtensionVersion();

    /**
     * Nested holder keeps the SdkExtensions call out of the outer class, so it is reached only
     * after the SDK_INT check below.
     */
    private static final class SdkExtensionHolder {
        public static final SdkExtensionHolder instance = new SdkExtensionHolder();

        /**
         * Returns the version of SDK extension 1000000 on this device.
         */
        public int getVersion() {
            return SdkExtensions.getExtensionVersion(1000000);
        }
    }

    private SdkExtensionVersion() {
    }

    /**
     * Returns the version of SDK extension 1000000, or 0 before Android R where SdkExtensions is
     * not available.
     */
    public int getVersion() {
        // The API level guard must come first; calling SdkExtensions on a device older than R is
        // not possible, so those devices report 0.
        return  Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? SdkExtensionHolder.instance.getVersion() : 0;
    }
}
