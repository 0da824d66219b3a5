import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameTest {

    private GameScreen play;

    private int field(String name) throws Exception {
        return (Integer) Phone.get(play, name);
    }

    private Mover[] shots() throws Exception {
        return (Mover[]) Phone.get(play, "shots");
    }

    /** Clears the robots and puts one with this delay on the player's row, distance to the right. */
    private Enemy robotAhead(int distance, int moveDelay) throws Exception {
        Enemy[] robots = (Enemy[]) Phone.get(play, "robots");
        for (int i = 0; i < robots.length; i++) {
            robots[i].alive = false;
        }
        robots[0].x = field("playerX") + distance;
        robots[0].y = field("playerY");
        robots[0].moveDelay = moveDelay;
        robots[0].alive = true;
        return robots[0];
    }

    private void newGame() throws Exception {
        Phone.pick(0);
        Phone.await("the game", () -> Phone.screen() instanceof GameScreen);
        play = (GameScreen) Phone.screen();
    }

    @Test
    public void playerMovesShootsKillsScoresAndDiesIntoGameOver() throws Exception {
        newGame();
        int startX = field("playerX");
        int startY = field("playerY");
        Phone.game().keyPressed(Phone.game().getKeyCode(Canvas.RIGHT));
        Phone.await("the player moving right", () -> field("playerX") >= startX + 10);
        Phone.game().keyReleased(Phone.game().getKeyCode(Canvas.RIGHT));
        assertEquals(startY, field("playerY"));

        robotAhead(30, 8);
        Phone.action(Canvas.FIRE);
        Mover shot = shots()[0];
        assertTrue(shot.dx == 3 && shot.dy == 0);
        Phone.await("the robot shot", () -> play.score > 0);
        assertEquals("12 less the robot's delay", 4, play.score);

        robotAhead(5, 8);
        Phone.await("the game-over screen", () -> Phone.screen() instanceof GameOverScreen);
        GameOverScreen over = (GameOverScreen) Phone.screen();
        assertEquals(play.score, over.finalScore);
        assertEquals(Phone.code(over.finalScore), over.code);

        Phone.action(Canvas.FIRE);
        assertTrue("fire goes back to the menu", Phone.screen() instanceof MenuScreen);
        Phone.gameOver();
        Phone.key(Canvas.KEY_STAR);
        assertTrue("* goes on to the name entry", Phone.screen() instanceof NameEntryScreen);
    }

    @Test
    public void pointsDoublePastAThousandAndFireNeedsAMoveFirst() throws Exception {
        newGame();
        Phone.set(play, "lastMoveX", 0);
        Phone.set(play, "lastMoveY", 0);
        Phone.action(Canvas.FIRE);
        for (int i = 0; i < shots().length; i++) {
            assertTrue("no shot before a move", !shots()[i].active);
        }

        Phone.set(play, "lastMoveX", 1);
        robotAhead(30, 8);
        play.score = 1000;
        Phone.await("the robot shot", () -> play.score != 1000);
        assertEquals(1000 + 4 * 2, play.score);
    }
}
