/*
 * Follows a fresh start from the splash through the loading screen to the menu. The menu command
 * must be ignored on both earlier screens. Loading must report a partial percent and paint
 * 0xffff00 pixels before reaching 100. Afterwards the logo must be set and exactly two commands
 * offered, in order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Command;

import org.junit.Test;

public class StartTest {

    @Test
    public void goesFromSplashThroughLoadingToMenuWithBothCommandsOffered() throws Exception {
        Phone.start();
        Phone.choose("Меню");
        assertTrue("Меню is ignored on the splash", Phone.screen() instanceof SplashScreen);

        Phone.await("the loading screen", () -> Phone.screen() instanceof LoadingScreen);
        Object loading = Phone.screen();
        Phone.choose("Меню");
        assertTrue("Меню is ignored while loading", Phone.screen() == loading);
        Phone.await("a part loaded", () -> (Integer) Phone.get(loading, "percent") > 0);
        // Read right after the first positive value, so it catches loading partway rather than
        // finished.
        assertTrue((Integer) Phone.get(loading, "percent") < 100);
        Phone.await("the progress bar", () -> Phone.shows(0xffff00));

        Phone.await("the menu", () -> Phone.screen() instanceof MenuScreen);
        assertEquals(100, Phone.get(loading, "percent"));
        assertNotNull("the logo", AppContext.getInstance().logo);

        Vector commands = Phone.commands();
        assertEquals(2, commands.size());
        assertEquals("Меню", ((Command) commands.elementAt(0)).getLabel());
        assertEquals("Выход", ((Command) commands.elementAt(1)).getLabel());
    }
}
