// Stands in for the maker's utility library: only the members that 002_org calls.
package org.talend.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A product version "major.minor.micro", optionally followed by what a display version carries
 * after the numbers (such as "-M2" or ".20240101_1200").
 */
public class ProductVersion implements Comparable<ProductVersion> {

    private static final Pattern VERSION = Pattern.compile("(\\d+)\\.(\\d+)(?:\\.(\\d+))?(.*)"); //$NON-NLS-1$

    private final int major;

    private final int minor;

    private final int micro;

    private final String suffix;

    private ProductVersion(int major, int minor, int micro, String suffix) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
        this.suffix = suffix;
    }

    /**
     * Reads the first "major.minor[.micro]" of the text; null when the text holds no version.
     */
    public static ProductVersion fromString(String version) {
        return fromString(version, false, false);
    }

    /**
     * Like {@link #fromString(String)}; with either flag set, what follows the numbers is kept too.
     */
    public static ProductVersion fromString(String version, boolean withMilestone, boolean withPatch) {
        if (version == null) {
            return null;
        }
        Matcher matcher = VERSION.matcher(version.trim());
        if (!matcher.find()) {
            return null;
        }
        int micro = matcher.group(3) == null ? 0 : Integer.parseInt(matcher.group(3));
        String suffix = withMilestone || withPatch ? matcher.group(4) : ""; //$NON-NLS-1$
        return new ProductVersion(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)), micro, suffix);
    }

    @Override
    public int compareTo(ProductVersion other) {
        int diff = Integer.compare(major, other.major);
        if (diff == 0) {
            diff = Integer.compare(minor, other.minor);
        }
        if (diff == 0) {
            diff = Integer.compare(micro, other.micro);
        }
        return diff != 0 ? diff : suffix.compareTo(other.suffix);
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + micro + suffix; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
