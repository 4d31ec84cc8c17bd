package unnamed;

/**
 * One player's timing bar. The calling game starts it by setting kind, owner, segmentCount,
 * duration, lastTime and status 1; Actor.updateState fills its segments and runs it.
 */
public final class PlayerState
{

    // 1 is a kick toward the target, 0 closeness to the ball.
    public int kind;
    public int owner[];
    // Up to five (start, end, kind) segments on the 0..100 bar.
    public int bounds[] = new int[15];
    public int bonus;
    // 0 off, 1 running, 4 waiting for the ball.
    public int status;
    public int segmentCount;
    public long frameTime;
    public long elapsed;
    public long lastTime;
    public long duration;
    // Where the bar has got to, 0..100.
    public int marker;

    public boolean isActive()
    {
        // Any nonzero status counts, including 4, waiting for the ball.
        return status != 0;
    }

    public void finish()
    {
        status = 0;
    }

    public void advance()
    {
        // This is a truncated percent: 95 of 100 gives 95. A zero duration throws
        // ArithmeticException.
        marker = (int)(elapsed * 100 / duration);
    }
}
