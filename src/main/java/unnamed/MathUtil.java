package unnamed;

/**
 * Integer geometry on [0],[1] points. Angles are whole degrees, and cos and sin are scaled by 65536.
 */
public final class MathUtil
{

    public static int distance(int a[], int b[])
    {
        return distanceTo(a, b[0], b[1]);
    }

    public static int distanceTo(int a[], int x, int y)
    {
        // Longs keep dx * dx + dy * dy from overflowing an int. The root is truncated, so (0, 0)
        // to (3, 5) gives 5, not 6.
        long dx = x - a[0];
        long dy = y - a[1];
        return (int)Math.sqrt(dx * dx + dy * dy);
    }

    // The direction from one point to the other, 0..359.
    public static int angleBetween(int from[], int to[])
    {
        int deg = (int)Math.round(Math.toDegrees(Math.atan2(to[1] - from[1], to[0] - from[0])));
        // This folds atan2's negative results into range: -90 becomes 270.
        return (deg + 360) % 360;
    }

    // The smaller difference of two directions, 0..180.
    public static int angleDifference(int a, int b)
    {
        // 350 and 10 give 340 here, which is reported as 20.
        int d = Math.abs(a - b) % 360;
        return d > 180 ? 360 - d : d;
    }

    public static int cos(int deg)
    {
        // The result is rounded, so cos(0) is 65536 and cos(90) is 0.
        return (int)Math.round(Math.cos(Math.toRadians(deg)) * 65536);
    }

    public static int sin(int deg)
    {
        return (int)Math.round(Math.sin(Math.toRadians(deg)) * 65536);
    }

    public static int min(int a, int b)
    {
        return a < b ? a : b;
    }

    public static int max(int a, int b)
    {
        return a > b ? a : b;
    }
}
