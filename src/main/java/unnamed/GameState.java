package unnamed;

/**
 * The match state that Actor reads and writes. The calling game's loop keeps these fields up to
 * date.
 */
public final class GameState
{

    public static int activePlayer[];
    public static int focusMode;
    public static int fallbackFocus[];
    public static int speedStep;
    public static int holdTicks;
    public static int commandedPlayer[];
    public static int phase;
    public static int possessionTeam;
    public static int targetX;
    public static int targetY;
    // 100 is full skill.
    public static int skillPercent = 100;
    public static int mode;
    public static boolean modeEnabled;
    // The side, 0 or 1, that the human player controls.
    public static int controlledSide;
    public static int attackingSide;

    // The screen follows the ball.
    public static int[] getFocusPosition()
    {
        // This returns the ball array itself, not a copy, so a caller sees its values change as
        // the ball moves.
        return Pitch.ball;
    }

    public static boolean isControlledSide(int side)
    {
        return side == controlledSide;
    }

    // A null owner is nobody's player: updateState asks before its own null test.
    public static boolean isOwnPlayer(int playerId, int owner[])
    {
        // The record needs at least 13 entries, and only an exact match of [12] counts.
        return owner != null && owner[12] == playerId;
    }

    public static void setAttackingSide(int side)
    {
        attackingSide = side;
    }
}
