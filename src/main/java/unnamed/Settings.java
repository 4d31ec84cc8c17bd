package unnamed;

/**
 * The player's chosen options, as the calling game sets them.
 */
public final class Settings
{

    // 0 or 1: how a human player's commands act; see Actor.assignCommand.
    public static int controlMode;
    // 4 runs timing bars in fixed 5 ms steps instead of the wall clock.
    public static int timingMode;
}
