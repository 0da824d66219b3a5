import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class RZ extends MIDlet implements CommandListener {

    private Game menuScreen;

    private Command menuCommand = new Command("Меню", Command.SCREEN, 3);
    private Command exitCommand = new Command("Выход", Command.SCREEN, 3);

    public final void startApp() {
        menuScreen = new Game();
        Display.getDisplay(this).isColor();
        ((BaseCanvas)menuScreen).startGame(this);

        ((Displayable)menuScreen).addCommand(menuCommand);
        ((Displayable)menuScreen).addCommand(exitCommand);
        ((Displayable)menuScreen).setCommandListener(this);

        Display.getDisplay(this).setCurrent(menuScreen);
    }

    public final void pauseApp() {
    }

    public final void destroyApp(boolean unconditional) {
        Display.getDisplay(this).setCurrent(null);
        System.gc();
    }

    public final void commandAction(Command command, Displayable screen) {
        if (command == menuCommand) {
            menuScreen.showMenu();
        } else {
            if (command == exitCommand) {
                menuScreen.exitGame();
            }
        }
    }
}
