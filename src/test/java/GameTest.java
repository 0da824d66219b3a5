/*
 * Plays a game by holding right, then placing a robot in the player's row and firing at it. A
 * robot placed close then reaches the player, and the test checks the game-over screen's score,
 * its code, and both keys that leave it. A second case shows kills scoring double from 1000.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameTest {

    private GameScreen play;

    private int field(String name) throws Exception {
        return (Integer) Phone.get(play, name);
    }

    @Test
    public void playerMovesShootsKillsScoresAndDiesIntoGameOver() throws Exception {
        play = Phone.newGame();
        int startX = field("playerX");
        int startY = field("playerY");
        Phone.game().keyPressed(Phone.game().getKeyCode(Canvas.RIGHT));
        Phone.await("the player moving right", () -> field("playerX") >= startX + 10);
        Phone.game().keyReleased(Phone.game().getKeyCode(Canvas.RIGHT));
        // Holding right changes only the x coordinate.
        assertEquals(startY, field("playerY"));

        Phone.robotAhead(play, 30, 8);
        Phone.action(Canvas.FIRE);
        Mover shot = ((Mover[]) Phone.get(play, "shots"))[0];
        assertTrue(shot.dx == 3 && shot.dy == 0);
        Phone.await("the robot shot", () -> play.score > 0);
        // The robot was given delay 8, so the kill is worth 12 - 8 = 4.
        assertEquals("12 less the robot's delay", 4, play.score);

        Phone.robotAhead(play, 5, 8);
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
    public void pointsDoublePastAThousand() throws Exception {
        play = Phone.newGame();
        // lastMoveX 1 and lastMoveY 0 point the player right, toward the robot placed 30 pixels
        // ahead.
        Phone.set(play, "lastMoveX", 1);
        Phone.set(play, "lastMoveY", 0);
        Phone.robotAhead(play, 30, 8);
        play.score = 1000;
        Phone.await("the robot shot", () -> play.score != 1000);
        // A delay-8 kill is worth 4, doubled because the score starts at 1000, giving 1008.
        assertEquals(1000 + 4 * 2, play.score);
    }
}
