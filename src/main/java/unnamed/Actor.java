/*
 * Holds the per-player flags, timers, routes and screen point that subclasses build on, and
 * subclasses supply movement, kicking and styling. assignCommand turns a command array into action
 * flags and routes. Which flags are still set depends on the reset that ran last: setPosition runs
 * resetFlags, and callers choose resetAction or clearCounters. updateScreenPosition eases a point
 * from the focus toward the active player using shared GameState values. updateState fills the bar
 * bounds of the attached PlayerState and runs its timer.
 */
package unnamed;

public abstract class Actor
{

    /**
     * Compared against 6 by markIdle; this class only zeroes it, so callers raise the count.
     */
    public int idleTicks;
    /**
     * Set by markIdle once idleTicks exceeds 6, and cleared by the first consumeIdle that reports
     * it.
     */
    private boolean timedOut;
    public boolean bonusActive;
    public boolean stopped;
    public boolean jumping;
    public boolean waiting;
    public boolean finished;
    public boolean sprinting;
    public boolean locked;
    public boolean flipped;
    public boolean visible;
    public boolean rested;
    public boolean blocked;
    public boolean hidden;
    public boolean charging;
    public boolean dodging;
    public boolean kicking;
    public boolean passing;
    public boolean shooting;
    public boolean tackling;
    public boolean pressing;
    public boolean hasBall;
    public boolean isHuman;
    public boolean recovering;
    public boolean guarding;
    public boolean fouled;
    public boolean standing;
    public boolean aiming;
    public boolean active;
    public boolean engaged;
    public boolean clearing;
    public boolean sliding;
    public boolean marking;
    public int speedBoost;
    public boolean tracking;
    /**
     * Distance of the screen point from the focus, changed by GameState.speedStep per
     * updateScreenPosition call and kept between 0 and the focus-to-target distance.
     */
    public int speed;
    public int screenX;
    public int screenY;
    /**
     * Calls left before speed starts dropping after tracking stops; every tracking call refills it
     * to GameState.holdTicks.
     */
    private int turnCooldown;
    /**
     * Filled from Pitch.routes by assignCommand; clearRoutes drops routeA and routeB but leaves
     * routeC.
     */
    public int routeA[];
    public int routeB[];
    public int routeC[];
    /**
     * The array itself, not a copy, so later writes by assignCommand to slots 32 and 33 show here.
     */
    public int currentCommand[];
    public int position[];
    public int stamina;
    public int maxStamina;
    public int playerId;
    public int moveTimer;
    public int kickTimer;
    public PlayerState state;
    public boolean wasIdle;
    public int actionType;

    abstract void setActive(boolean enabled);

    abstract void update();

    abstract void applyStyle(int i);

    abstract boolean canMove();

    abstract boolean canKick();

    public Actor(int playerId)
    {
        this.playerId = playerId;
        state = new PlayerState();
    }

    public void setMoveTimer(int moveTimer)
    {
        this.moveTimer = moveTimer;
    }

    /**
     * setPosition runs this on every position change except a move to Pitch.idleTarget. Unlike
     * resetAction it also clears waiting, locked, hidden, wasIdle and actionType, but it keeps
     * shooting, tackling and aiming.
     */
    public final void resetFlags()
    {
        stopped = false;
        waiting = false;
        finished = false;
        sprinting = false;
        locked = false;
        blocked = false;
        charging = false;
        dodging = false;
        kicking = false;
        passing = false;
        pressing = false;
        recovering = false;
        guarding = false;
        active = false;
        marking = false;
        engaged = false;
        clearing = false;
        hidden = false;
        rested = false;
        wasIdle = false;
        actionType = 0;
    }

    public final void resetAction()
    {
        stopped = false;
        finished = false;
        sprinting = false;
        rested = false;
        blocked = false;
        charging = false;
        dodging = false;
        kicking = false;
        passing = false;
        shooting = false;
        tackling = false;
        pressing = false;
        recovering = false;
        guarding = false;
        aiming = false;
        active = false;
        clearing = false;
        marking = false;
        engaged = false;
    }

    public final void clearCounters()
    {
        moveTimer = 0;
        kickTimer = 0;
    }

    public final void resetIdle()
    {
        timedOut = false;
        idleTicks = 0;
    }

    public final void markIdle()
    {
        // Only raises the flag: at 7 or more ticks it sets timedOut, and at 6 or fewer the flag
        // keeps whatever value it had.
        if(idleTicks > 6)
            timedOut = true;
    }

    public final boolean consumeIdle()
    {
        // Reports a timeout once; resetIdle also zeroes idleTicks, so the count must pass 6 again
        // before the next true.
        if(timedOut)
        {
            resetIdle();
            return true;
        } else
        {
            return false;
        }
    }

    public final void clearRoutes()
    {
        routeA = null;
        routeB = null;
    }

    public final void updateScreenPosition()
    {
        int focus[] = GameState.getFocusPosition();
        int target[] = GameState.activePlayer;
        // In focus mode 0, GameState.fallbackFocus replaces the focus, and the distance and angle
        // are measured from it to the active player.
        if(GameState.focusMode == 0)
            focus = GameState.fallbackFocus;
        int i = MathUtil.distance(focus, target);
        int j = MathUtil.angleBetween(focus, target);
        // While tracking, speed grows each call. After tracking stops, speed holds for holdTicks
        // calls and then shrinks by speedStep per call.
        if(tracking)
        {
            speed += GameState.speedStep;
            turnCooldown = GameState.holdTicks;
        } else
        if(turnCooldown <= 0)
            speed -= GameState.speedStep;
        else
            turnCooldown--;
        // Clamping to the distance keeps the point from passing the target. With a distance of 100
        // and a speed of 140 the point lands on the target, and a negative speed becomes 0,
        // leaving it at the focus.
        speed = MathUtil.min(speed, i);
        speed = MathUtil.max(speed, 0);
        screenX = focus[0] + (MathUtil.cos(j) * speed >> 16);
        screenY = focus[1] + (MathUtil.sin(j) * speed >> 16);
    }

    public final void setPosition(int newPosition[])
    {
        // Passing the current array again does nothing, so flags survive repeated calls with the
        // same position.
        if(position != newPosition)
        {
            if(newPosition == null && position != null && position[28] == 13)
                Pitch.setPlayerState(position, 0, 0, 71);
            locked = false;
            // A move to Pitch.idleTarget keeps the action flags; any other change, including null,
            // clears them.
            if(newPosition != Pitch.idleTarget)
                resetFlags();
            position = newPosition;
        }
    }

    public final void assignCommand(int i, int player[])
    {
        GameState.commandedPlayer = player;
        // When slots 32 and 33 both hold -1, i is ignored. The actor clears if slots 14 and 22
        // differ by under 64 in angle and the side of slot 12 is controlled; otherwise it is
        // blocked unless it has the ball.
        if(player[32] == -1 && player[33] == -1)
        {
            if(MathUtil.angleDifference(player[14], player[22]) < 64 && GameState.isControlledSide(Pitch.sideOf(player[12])))
                clearing = true;
            else
            if(!hasBall)
                blocked = true;
        } else
        {
            switch(i)
            {
            default:
                break;

            case 2:
                if(player[33] != -1)
                    tackling = true;
                break;

            case 3:
                passing = true;
                charging = true;
                // An existing routeB makes the pass active at once; for a human this happens only
                // when controlMode is 0 or the actor holds the ball.
                if(routeB != null)
                    if(isHuman)
                        active = Settings.controlMode == 0 || hasBall;
                    else
                        active = true;
                // A ball holder that is still inactive takes the first that applies: its own
                // routeA (aiming instead of charging), a routeB looked up from slots 12 and 33, or
                // a routeA looked up from slots 12 and 32.
                if(hasBall && !active)
                {
                    if(routeA != null)
                    {
                        active = true;
                        charging = false;
                        aiming = true;
                    } else
                    if(player[33] != -1)
                    {
                        active = true;
                        routeB = Pitch.routes[player[12]][player[33]];
                    } else
                    if(player[32] != -1)
                    {
                        active = true;
                        charging = false;
                        aiming = true;
                        routeA = Pitch.routes[player[12]][player[32]];
                    }
                }
                break;

            case 0:
                // With slot 32 set and routeA present, the pass is aimed. Under controlMode 1 a
                // human without the ball is left passing but not active, and the break skips the
                // plain pass below.
                if(player[32] != -1 && routeA != null)
                {
                    aiming = true;
                    if(isHuman)
                    {
                        active = Settings.controlMode == 0 || hasBall;
                        passing = Settings.controlMode == 1 && !hasBall;
                    } else
                    {
                        active = true;
                    }
                    tackling = false;
                    break;
                }
                // The active player in phase 5 only passes; any other actor also aims, and a ball
                // holder sets Pitch.passPending.
                if(GameState.phase == 5 && player == GameState.activePlayer)
                {
                    passing = true;
                    tackling = false;
                } else
                {
                    if(hasBall)
                        Pitch.passPending = true;
                    passing = true;
                    aiming = true;
                    tackling = false;
                }
                break;

            case 1:
                aiming = true;
                shooting = true;
                tackling = false;
                break;
            }
            // An empty slot 32 forces tackling, overriding the false set by cases 0 and 1.
            if(player[32] == -1)
                tackling = true;
            currentCommand = player;
        }
        // Exactly one slot of the caller's array is cleared. In the both-empty branch, tackling
        // keeps whatever value it had from earlier calls.
        if(tackling)
            player[32] = -1;
        else
            player[33] = -1;
        if(passing && GameState.isControlledSide(Pitch.sideOf(GameState.possessionTeam)) && GameState.phase == 2)
        {
            finished = true;
            passing = false;
        }
    }

    // fills the state's bar segments and advances its timer
    public final void updateState()
    {
        // Kind 1 ends at once when there is no owner, or when isOwnPlayer holds outside phase 8.
        // Otherwise the attacking side becomes sideOf(playerId) with its low bit flipped.
        if (state.isActive())
        {
            PlayerState ps = state;
            int[] bounds = ps.bounds;
            if (state.kind == 1)
            {
                if ((GameState.isOwnPlayer(playerId, state.owner)) && (GameState.phase != 8) || (state.owner == null))
                {
                    state.finish();
                } else
                {
                    GameState.setAttackingSide(Pitch.sideOf(playerId) ^ 0x1);
                    int i = MathUtil.distanceTo(state.owner, GameState.targetX, GameState.targetY);
                    // The owner's distance to the target is scaled to 0..100, with 19200 mapping
                    // to 100. Example: a distance of 9600 gives j = 50; slot 38 of 80 gives k =
                    // 40, then 20 after the j reduction, and at 100 percent skill l = 20.
                    int j = (i << 8) / 19200;
                    j = j * 100 >> 8;
                    int k = state.owner[38] * 50 / 100;
                    k = k * (100 - j) / 100;
                    k = k * GameState.skillPercent / 100;
                    int l;
                    if (GameState.mode == 5)
                        l = MathUtil.max(10, k);
                    else
                        l = MathUtil.max(20, k);
                    // l is capped at 70, and j is pulled inward so that j ± (l + 15) stays within
                    // 0..100; the lower rule runs last, so it wins when both cannot hold. With j =
                    // 50 and l = 20 neither rule fires, and bounds holds 0, 30, 3, 30, 70, 2, 70,
                    // 100, 0.
                    if (l + 30 > 100)
                        l = 70;
                    if (j + l + 15 > 100)
                        j = 100 - (l + 15);
                    if (j - (l + 15) < 0)
                        j = l + 15;
                    bounds[0] = 0;
                    bounds[1] = j - l;
                    bounds[2] = 3;
                    bounds[3] = j - l;
                    bounds[4] = j + l;
                    bounds[5] = 2;
                    bounds[6] = j + l;
                    bounds[7] = 100;
                    bounds[8] = 0;
                }
            } else
            if (state.kind == 0 && position != null)
            {
                // Closeness to the ball goes from 100 at distance 0 to 0 at 1024, plus half the
                // bonus. Example: distance 512 with bonus 20 gives 60.
                int i = 100 - MathUtil.distance(position, Pitch.ball) * 100 / 1024;
                i += state.bonus >> 1;
                if (Pitch.referencePlayer != null)
                {
                    int j = MathUtil.angleBetween(Pitch.referencePlayer, position);
                    int k = MathUtil.angleDifference(Pitch.referencePlayer[22], j);
                    // Scales i by (180 - k) / 180 in 8-bit fixed point, where k is how far this
                    // actor lies off the reference's slot 22 angle. For example, 60 becomes 59 at
                    // k = 0 and 29 at k = 90.
                    i = (i << 8) / 180;
                    i = i * (180 - k) >> 8;
                }
                // Continuing with 60 at full skill, l = 44 and bounds holds 0, 15, 0, 15, 28, 2,
                // 28, 72, 1, 72, 85, 2, 85, 100, 0: a middle band l/2 either side of 50, flanked
                // by 13-wide bands.
                i = i * 74 / 100;
                i = i * GameState.skillPercent / 100;
                int l = MathUtil.max(i, 1);
                l = MathUtil.min(l, 75);
                bounds[0] = 0;
                bounds[1] = 50 - l / 2 - 13;
                bounds[2] = 0;
                bounds[3] = 50 - l / 2 - 13;
                bounds[4] = 50 - l / 2;
                bounds[5] = 2;
                bounds[6] = 50 - l / 2;
                bounds[7] = 50 + l / 2;
                bounds[8] = 1;
                bounds[9] = 50 + l / 2;
                bounds[10] = 50 + l / 2 + 13;
                bounds[11] = 2;
                bounds[12] = 50 + l / 2 + 13;
                bounds[13] = 100;
                bounds[14] = 0;
            }
            // The state is stopped after the bounds are written but before they are clamped or the
            // timer runs.
            if((GameState.phase == 4) || ((GameState.mode == 5) && (!GameState.modeEnabled)))
            {
                ps.status = 0;
                return;
            }
            for(int i = 0; i < ps.segmentCount << 1; i++)
            {
                ps.bounds[i] = MathUtil.max(ps.bounds[i], 0);
                ps.bounds[i] = MathUtil.min(ps.bounds[i], 100);
            }

            if(ps.status == 1)
            {
                // Mode 4 counts a fixed 5 ms per call; otherwise the wall-clock gap since lastTime
                // is added and lastTime moves to now.
                if(Settings.timingMode == 4)
                {
                    ps.frameTime = 5L;
                    ps.elapsed += ps.frameTime;
                } else
                {
                    ps.frameTime = System.currentTimeMillis() - ps.lastTime;
                    ps.elapsed += ps.frameTime;
                    ps.lastTime = System.currentTimeMillis();
                }
                if(ps.elapsed >= ps.duration)
                {
                    ps.finish();
                    return;
                }
                ps.advance();
            }
            // Status 4 resumes once the ball is within 3840 of the owner; lastTime is reset first,
            // so the waiting time is not added to elapsed.
            if(ps.status == 4 && ps.owner != null && MathUtil.distance(Pitch.ball, ps.owner) <= 3840)
            {
                ps.lastTime = System.currentTimeMillis();
                ps.status = 1;
            }
        }

    }
}
