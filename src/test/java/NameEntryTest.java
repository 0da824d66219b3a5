/*
 * Walks the name-entry grid after a game over. Up stays on the top row, while left and down wrap.
 * Fire appends the key's letter, and key 26 removes the last letter, doing nothing once the name
 * is empty.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class NameEntryTest {

    @Test
    public void cursorWrapsFireAddsTheLetterAndDeleteTakesTheLastOff() throws Exception {
        Phone.gameOver();
        Phone.key(Canvas.KEY_STAR);
        NameEntryScreen entry = (NameEntryScreen) Phone.screen();

        Phone.action(Canvas.UP);
        assertEquals("up stays on the top row", 0, Phone.get(entry, "cursor"));
        Phone.action(Canvas.LEFT);
        assertEquals("left wraps to the last key", 27, Phone.get(entry, "cursor"));
        Phone.action(Canvas.RIGHT);
        Phone.action(Canvas.RIGHT);
        Phone.action(Canvas.DOWN);
        // From 27, one right wraps to 0, a second gives 1, and down adds seven to reach 8, so this
        // 28-key grid is seven keys wide.
        assertEquals(8, Phone.get(entry, "cursor"));
        Phone.action(Canvas.FIRE);
        Phone.action(Canvas.UP);
        Phone.action(Canvas.FIRE);
        assertEquals("IB", entry.name);

        for (int i = 0; i < 4; i++) {
            Phone.action(Canvas.DOWN);
        }
        // Four downs from 1 pass through 8, 15 and 22, then wrap back to 1.
        assertEquals("down wraps to the top", 1, Phone.get(entry, "cursor"));
        Phone.action(Canvas.LEFT);
        Phone.action(Canvas.LEFT);
        Phone.action(Canvas.LEFT);
        assertEquals("the delete key", 26, Phone.get(entry, "cursor"));
        Phone.action(Canvas.FIRE);
        assertEquals("I", entry.name);
        Phone.action(Canvas.FIRE);
        Phone.action(Canvas.FIRE);
        assertEquals("", entry.name);
    }
}
