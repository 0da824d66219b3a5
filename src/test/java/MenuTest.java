/*
 * Checks the menu's selection bounds, the idle timer that hides the list until a key wakes it, and
 * the menu command returning from the text screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest {

    /**
     * The test treats this colour as the selected item's highlight, so finding it in the back
     * buffer means the list is drawn.
     */
    private static final int SELECTED = 0x0000ff;

    @Test
    public void upAndDownStayWithinTheFourItems() throws Exception {
        MenuScreen menu = Phone.menu();
        assertEquals(0, Phone.get(menu, "selected"));
        for (int i = 0; i < 5; i++) {
            Phone.action(Canvas.DOWN);
        }
        // Five presses from item 0 stop at 3, because down does not wrap past the last of the four
        // items.
        assertEquals(3, Phone.get(menu, "selected"));
        Phone.action(Canvas.UP);
        assertEquals(2, Phone.get(menu, "selected"));
    }

    @Test
    public void idleTimerHidesTheListAndAKeyBringsItBack() throws Exception {
        MenuScreen menu = Phone.menu();
        Phone.action(Canvas.DOWN);
        Phone.await("the list", () -> Phone.shows(SELECTED));
        Phone.await("the list hidden", () -> !Phone.shows(SELECTED));
        Phone.action(Canvas.DOWN);
        Phone.await("the list back", () -> Phone.shows(SELECTED));
        // The down press made before the list hid moved the selection to 1, and the press that
        // wakes the list leaves it there.
        assertEquals("the waking key moves nothing", 1, Phone.get(menu, "selected"));
    }

    @Test
    public void menuCommandReturnsFromAnotherScreen() throws Exception {
        Phone.pick(2);
        Phone.await("the text screen", () -> Phone.screen() instanceof HelpScreen);
        Phone.choose("Меню");
        assertTrue(Phone.screen() instanceof MenuScreen);
    }
}
