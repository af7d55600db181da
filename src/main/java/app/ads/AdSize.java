package app.ads;

/**
 * Represents the width and height of an ad.
 */
public final class AdSize {

    public final float width;
    public final float height;

    /**
     * Creates an instance of custom {@link AdSize} whose size is determined by the provided {@code width} and {@code height}.
     */
    public AdSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        if (obj instanceof AdSize) {
            AdSize other = (AdSize) obj;
            return (width == other.width && height == other.height);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR of the bit patterns, so a size and its swap, such as 320x50 and 50x320, share a hash
        // without being equal.
        return Float.floatToIntBits(width) ^ Float.floatToIntBits(height);
    }

    @Override
    public String toString() {
        // Width 320 and height 50 give "320.0x50.0".
        return width + "x" + height;
    }
}
