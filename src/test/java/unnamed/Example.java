package unnamed;

import java.util.Arrays;

/**
 * The calling game's part, in short: it declares an actor kind, sets the game state, and runs one
 * job of each part of the library.
 */
public class Example
{

    // A bare actor kind; a real game gives each kind its movement and kick rules.
    static class Footballer extends Actor
    {
        Footballer(int playerId)
        {
            super(playerId);
        }

        void setActive(boolean enabled) {}
        void update() {}
        void applyStyle(int i) {}
        boolean canMove() { return true; }
        boolean canKick() { return true; }
    }

    public static void main(String args[])
    {
        // Team 0's only route, and a footballer of team 0 that has it as its [32] route.
        Pitch.routes = new int[][][] {{{0, 0, 9600, 0}}, {}};
        int player[] = new int[39];
        player[32] = 0;
        player[33] = -1;
        Actor actor = new Footballer(0);
        actor.hasBall = true;
        // The actor holds the ball and [33] is -1, so command 3 takes the [32] route as routeA.
        actor.assignCommand(3, player);
        System.out.println("command 3: passing=" + actor.passing + " active=" + actor.active + " aiming=" + actor.aiming
                + " route=" + Arrays.toString(actor.routeA));

        // A team 1 kicker at (0, 0) with kick rating 80, aiming 9600 units away.
        int kicker[] = new int[39];
        // [12] differs from this actor's id 0, so the bar runs for the kicker.
        kicker[12] = 1;
        kicker[38] = 80;
        GameState.targetX = 9600;
        // Timing mode 4 runs the bar in fixed 5 ms steps, not by the wall clock.
        Settings.timingMode = 4;
        actor.state.kind = 1;
        actor.state.owner = kicker;
        actor.state.segmentCount = 3;
        actor.state.duration = 1000;
        actor.state.status = 1;
        actor.updateState();
        System.out.println("kick bar (start, end, kind): " + Arrays.toString(Arrays.copyOf(actor.state.bounds, 9)));

        // intro.txt is in the shipped pack, and ResourceLookupTest reads it as "Kick-off!".
        byte text[] = ResourceLookup.loadBytes("intro.txt");
        System.out.println("intro.txt: " + ResourceLookup.getResourceLength("intro.txt") + " bytes: " + new String(text));

        // In the string, \0 and \1 are replaced by the first and second argument, giving "Ann
        // scores after 89 minutes".
        MutableString line = new MutableString("\\0 scores after \\1 minutes");
        System.out.println(line.format(new MutableString[] {new MutableString("Ann"), new MutableString("89")}));
    }
}
