/*
 * Opens the menu's third item on a text screen and checks its wrapped lines. Each line must fit
 * the screen width less four pixels, and joining the lines must give back the source text with
 * every '#' removed. Scrolling must stay between zero and the last line, and fire must return to
 * the menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

import org.junit.Test;

public class AboutTest {

    @Test
    public void studioTextWrapsToTheScreenScrollsWithinItAndFireGoesBack() throws Exception {
        Phone.pick(2);
        HelpScreen about = (HelpScreen) Phone.screen();
        // Polls until state reads 2, within the helper's 15-second limit, and only then reads
        // lines.
        Phone.await("the wrapped text", () -> (Integer) Phone.get(about, "state") == 2);
        String[] lines = (String[]) Phone.get(about, "lines");
        assertEquals("Разработчик игры:", lines[0]);
        assertEquals("Компания Example Studio", lines[1]);
        assertEquals("'##' leaves an empty line", "", lines[2]);
        String joined = "";
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i], Font.getDefaultFont().stringWidth(lines[i]) <= about.width - 4);
            joined += lines[i];
        }
        assertEquals(((String) Phone.get(about, "text")).replace("#", ""), joined);
        assertTrue("the long paragraph is wrapped", lines.length > 12);

        Phone.action(Canvas.UP);
        assertEquals(0, Phone.get(about, "scroll"));
        // Presses down twice more than there are lines, so ending at lines.length - 1 shows that
        // scrolling stops at the last line.
        for (int i = 0; i < lines.length + 2; i++) {
            Phone.action(Canvas.DOWN);
        }
        assertEquals(lines.length - 1, Phone.get(about, "scroll"));
        Phone.action(Canvas.UP);
        assertEquals(lines.length - 2, Phone.get(about, "scroll"));

        Phone.action(Canvas.FIRE);
        assertTrue(Phone.screen() instanceof MenuScreen);
    }
}
