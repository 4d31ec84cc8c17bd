/*
 * Checks Actor through the bare Example.Footballer kind: the flag, route and counter resets, the
 * idle timeout, the screen point that follows a footballer, moving onto a footballer record, how
 * assignCommand uses a record's [32] and [33] route indexes, and the timing bar that updateState
 * fills and runs. Actor, GameState, Pitch and Settings share static fields, so setUp puts back the
 * ones most tests read before each test.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class ActorTest
{

    private Actor actor;
    private int player[];

    @Before
    public void setUp()
    {
        // Each test sets the rest of the game state it reads.
        GameState.phase = 0;
        Pitch.ball = new int[2];
        // Team 0 has two one-element routes, {1} at index 0 and {2} at index 1, so assertSame can
        // tell which one a command took; team 1 has none.
        Pitch.routes = new int[][][] {{{1}, {2}}, {}};
        // Mode 4 advances a bar by 5 ms per updateState call, so the bar tests never depend on the
        // wall clock.
        Settings.timingMode = 4;
        actor = new Example.Footballer(0);
        // 39 ints, the size of a footballer record such as Pitch.idleTarget.
        player = new int[39];
    }

    @Test
    public void resetsKeepWhatTheirCommentsSay()
    {
        // resetAction clears shooting and passing but keeps waiting, locked and actionType;
        // resetFlags keeps shooting and clears the other three.
        actor.shooting = actor.waiting = actor.locked = actor.passing = true;
        actor.actionType = 2;
        actor.resetAction();
        assertFalse(actor.shooting || actor.passing);
        assertTrue(actor.waiting && actor.locked);
        assertEquals(2, actor.actionType);
        actor.shooting = true;
        actor.resetFlags();
        assertTrue(actor.shooting);
        assertFalse(actor.waiting || actor.locked);
        assertEquals(0, actor.actionType);

        // clearRoutes drops only routeA and routeB, while routeC and currentCommand survive it;
        // clearCounters zeroes both timers.
        actor.routeA = actor.routeB = actor.routeC = actor.currentCommand = player;
        actor.moveTimer = actor.kickTimer = 3;
        actor.clearRoutes();
        actor.clearCounters();
        assertNull(actor.routeA);
        assertNull(actor.routeB);
        assertSame(player, actor.routeC);
        assertSame(player, actor.currentCommand);
        assertEquals(0, actor.moveTimer + actor.kickTimer);
    }

    @Test
    public void idleTimeoutSetsAtSevenTicksAndIsReportedOnce()
    {
        // Seven ticks is the threshold: markIdle at 6 sets nothing, while at 7 it sets a flag that
        // consumeIdle reports once and then clears, also zeroing idleTicks.
        actor.idleTicks = 6;
        actor.markIdle();
        assertFalse(actor.consumeIdle());
        actor.idleTicks = 7;
        actor.markIdle();
        assertTrue(actor.consumeIdle());
        assertEquals(0, actor.idleTicks);
        assertFalse(actor.consumeIdle());
    }

    @Test
    public void screenPointMovesTowardTheActiveFootballerHoldsThenFalls()
    {
        // Focus mode 1 aims the screen point at the active footballer at (0, 500), and each call
        // moves it 200 from (0, 0).
        GameState.focusMode = 1;
        GameState.activePlayer = new int[] {0, 500};
        GameState.speedStep = 200;
        GameState.holdTicks = 1;
        actor.tracking = true;
        actor.updateScreenPosition();
        assertEquals(0, actor.screenX);
        assertEquals(200, actor.screenY);
        // The second call reaches 400; the third would reach 600, past the footballer, so it stops
        // at 500.
        actor.updateScreenPosition();
        actor.updateScreenPosition();
        // Clamped to the distance: the point is on the footballer.
        assertEquals(500, actor.screenY);
        // Without tracking, speed holds at the 500 just moved for holdTicks calls, then falls by
        // speedStep: 500, then 300.
        actor.tracking = false;
        actor.updateScreenPosition();
        assertEquals(500, actor.speed);
        actor.updateScreenPosition();
        assertEquals(300, actor.speed);

        // Focus mode 0 starts from the fallback point (0, 900) and moves 100 toward the footballer
        // at 500, giving 800.
        GameState.focusMode = 0;
        GameState.fallbackFocus = new int[] {0, 900};
        actor.updateScreenPosition();
        // Speed has fallen to 100, measured from the fallback toward the footballer.
        assertEquals(800, actor.screenY);
    }

    @Test
    public void setPositionResetsOnlyOnAChangeOfFootballer()
    {
        // Moving onto Pitch.idleTarget clears locked but keeps passing; moving onto an ordinary
        // record then clears passing.
        actor.passing = actor.locked = true;
        actor.setPosition(Pitch.idleTarget);
        assertTrue(actor.passing);
        assertFalse(actor.locked);
        actor.setPosition(player);
        assertFalse(actor.passing);

        // Leaving a record for null zeroes that record's [28], the state that Pitch.setPlayerState
        // writes.
        player[28] = 13;
        actor.setPosition(null);
        assertEquals(0, player[28]);
        assertNull(actor.position);
    }

    @Test
    public void commandThreeChoosesARoute()
    {
        // With the ball, [33] set and no routeB, command 3 takes team 0's route 1 as routeB and
        // starts a charge.
        actor.hasBall = true;
        player[32] = 0;
        player[33] = 1;
        actor.assignCommand(3, player);
        assertSame(Pitch.routes[0][1], actor.routeB);
        assertTrue(actor.active && actor.charging);
        // Not a tackle, so [33] is dropped even though its route was taken.
        assertEquals(-1, player[33]);

        // With [33] at -1, the [32] index picks route 0 as routeA; the command aims instead of
        // charging and makes the record currentCommand.
        actor.resetAction();
        player[33] = -1;
        actor.routeB = null;
        actor.assignCommand(3, player);
        assertSame(Pitch.routes[0][0], actor.routeA);
        assertTrue(actor.aiming && !actor.charging);
        assertSame(player, actor.currentCommand);
    }

    @Test
    public void tacklePassAndNoIndexCommands()
    {
        // Command 2 is a tackle, and it drops the record's [32] index to -1.
        player[32] = 0;
        player[33] = 1;
        actor.assignCommand(2, player);
        assertTrue(actor.tackling);
        assertEquals(-1, player[32]);

        actor.resetAction();
        // Command 0 with the ball is a pass: it sets Pitch.passPending and drops the [33] index.
        actor.hasBall = true;
        player[32] = 0;
        actor.assignCommand(0, player);
        assertTrue(Pitch.passPending && actor.passing && actor.aiming);
        assertEquals(-1, player[33]);

        // A pass on the controlled side in phase 2 ends the command.
        actor.resetAction();
        GameState.phase = 2;
        player[33] = 1;
        actor.assignCommand(0, player);
        assertTrue(actor.finished);
        assertFalse(actor.passing);

        // A record with no route indexes whose [14] and [22] are 90 degrees apart: command 1
        // without the ball only blocks and leaves currentCommand on the earlier record.
        int other[] = new int[39];
        other[32] = other[33] = -1;
        other[22] = 90;
        actor.hasBall = false;
        actor.assignCommand(1, other);
        assertTrue(actor.blocked);
        assertFalse(actor.clearing);
        assertSame(player, actor.currentCommand);
        // 350 and 10 degrees are 20 apart.
        other[14] = 350;
        other[22] = 10;
        actor.assignCommand(1, other);
        assertTrue(actor.clearing);
    }

    @Test
    public void kickBarSegmentsFollowDistanceAndRating()
    {
        // A team 1 kicker at (0, 0) with [38] rating 80, aiming 9600 units along x, gets three
        // segments: kinds 3, 2 and 0.
        int kicker[] = new int[39];
        kicker[12] = 1;
        kicker[38] = 80;
        GameState.targetX = 9600;
        start(1, kicker, 3);
        actor.updateState();
        assertEquals("[0, 30, 3, 30, 70, 2, 70, 100, 0]", Arrays.toString(Arrays.copyOf(actor.state.bounds, 9)));
        assertEquals(1, actor.state.status);

        // A near target keeps its zone at the near end, l + 15 in.
        GameState.targetX = 1920;
        actor.updateState();
        assertEquals("[0, 15, 3, 15, 87, 2, 87, 100, 0]", Arrays.toString(Arrays.copyOf(actor.state.bounds, 9)));

        // The owner is this player's own: the bar ends at once.
        kicker[12] = 0;
        actor.updateState();
        assertFalse(actor.state.isActive());
        // A null owner ends the bar as well.
        start(1, null, 3);
        actor.updateState();
        assertFalse(actor.state.isActive());
    }

    @Test
    public void tackleBarHasFiveSegmentsAndRunsToItsDuration()
    {
        // A tackle bar owned by the footballer the actor stands on gets five segments: an empty
        // first one, then zones symmetric about the middle, 13 and 87.
        actor.setPosition(player);
        start(0, player, 5);
        actor.updateState();
        assertEquals("[0, 0, 0, 0, 13, 2, 13, 87, 1, 87, 100, 2, 100, 100, 0]", Arrays.toString(actor.state.bounds));
        // One call adds 5, so 19 calls bring elapsed to 95 of the 100 duration and the marker to
        // 95; the 20th reaches the duration and ends the bar without moving the marker.
        assertEquals(5, actor.state.elapsed);
        for(int i = 0; i < 18; i++)
            actor.updateState();
        assertEquals(95, actor.state.marker);
        actor.updateState();
        assertFalse(actor.state.isActive());
        assertEquals(95, actor.state.marker);
    }

    @Test
    public void barIsOffInPhaseFourAndWaitsForTheBall()
    {
        actor.setPosition(player);
        start(0, player, 5);
        // Phase 4 switches the bar off.
        GameState.phase = 4;
        actor.updateState();
        assertFalse(actor.state.isActive());

        GameState.phase = 0;
        // Status 4 waits: the ball at x 3841 changes nothing, while at 3840 the bar runs again
        // from elapsed 0.
        actor.state.status = 4;
        Pitch.ball = new int[] {3841, 0};
        actor.updateState();
        assertEquals(4, actor.state.status);
        Pitch.ball[0] = 3840;
        actor.updateState();
        assertEquals(1, actor.state.status);
        assertEquals(0, actor.state.elapsed);
    }

    /**
     * Sets what the calling game sets to start a bar, with a duration of 100.
     */
    private void start(int kind, int owner[], int segmentCount)
    {
        actor.state.kind = kind;
        actor.state.owner = owner;
        actor.state.segmentCount = segmentCount;
        actor.state.duration = 100;
        actor.state.status = 1;
    }
}
