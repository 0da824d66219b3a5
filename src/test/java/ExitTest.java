/*
 * Ends the MIDlet with the fourth menu item, then again with the exit command after a restart,
 * each time waiting until the emulator drops its context.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    private void awaitEnded() throws Exception {
        Phone.await("the MIDlet ended", () -> MIDletBridge.getMIDletContext(AppContext.getInstance().midlet) == null);
    }

    @Test
    public void exitItemAndExitCommandEndTheMidlet() throws Exception {
        Phone.pick(3);
        awaitEnded();

        Phone.start();
        Phone.menu();
        Phone.choose("Выход");
        awaitEnded();
    }
}
