/*
 * Respawns one Enemy 400 times, with the player near opposite corners and at levels 0, 4 and 20.
 * It checks that the robot appears eight pixels past the far edges and that its move delay range
 * narrows as the level rises.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EnemyTest {

    private final AppContext context = AppContext.getInstance();

    @Test
    public void robotsSpawnBeyondTheFarEdgesWithDelaysThatShrinkWithLevel() {
        Enemy robot = new Enemy();
        boolean[] seen = new boolean[11];
        for (int i = 0; i < 400; i++) {
            robot.spawn(10, 10, 0);
            assertTrue(robot.alive);
            assertTrue("far from a player at the top left", robot.x == context.width + 8 || robot.y == context.height + 8);
            seen[robot.moveDelay] = true;
            robot.spawn(context.width - 10, context.height - 10, 4);
            assertTrue("far from a player at the bottom right", robot.x == -8 || robot.y == -8);
            assertTrue(robot.moveDelay >= 3 && robot.moveDelay <= 8);
            robot.spawn(10, 10, 20);
            assertEquals(1, robot.moveDelay);
        }
        for (int delay = 0; delay <= 10; delay++) {
            // At level 0, each delay from 7 to 10 must turn up within 400 spawns, and none below 7
            // may appear.
            assertEquals("delay " + delay + " at level 0", delay >= 7, seen[delay]);
        }
    }
}
