package unnamed;

/**
 * The pitch's shared records: the ball, the footballers that Actor points at and the teams' routes.
 */
public final class Pitch
{

    public static int ball[] = new int[2];
    public static int referencePlayer[];
    // A spare footballer record that a player is parked on; see Actor.setPosition.
    public static int idleTarget[] = new int[39];
    // routes[team][index] is one route, picked by a footballer's [32] or [33] index.
    public static int routes[][][];
    /**
     * Actor.assignCommand raises this for a pass, command 0.
     */
    public static boolean passPending;
    // sides[team] is the side that team plays on; the calling game swaps them at half time.
    public static int sides[] = {0, 1};

    public static int sideOf(int team)
    {
        // team must be 0 or 1; any other value throws.
        return sides[team];
    }

    // player[28] is the state that Actor.setPosition reads; a and b are kept beside it.
    public static void setPlayerState(int player[], int state, int a, int b)
    {
        // The record must hold at least 31 ints.
        player[28] = state;
        player[29] = a;
        player[30] = b;
    }
}
