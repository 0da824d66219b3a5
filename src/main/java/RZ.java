/*
 * MIDlet entry point that creates the Game canvas, starts it with this MIDlet, attaches the Menu
 * and Exit commands and makes the canvas the current display. commandAction sends those commands
 * to showMenu and exitGame.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class RZ extends MIDlet implements CommandListener {

    private Game game;

    private Command menuCommand = new Command("Меню", Command.SCREEN, 3);
    private Command exitCommand = new Command("Выход", Command.SCREEN, 3);

    public final void startApp() {
        // The MIDP lifecycle calls startApp again on resume after pauseApp, and each call builds a
        // new Game.
        game = new Game();
        Display.getDisplay(this).isColor();
        game.startGame(this);

        game.addCommand(menuCommand);
        game.addCommand(exitCommand);
        game.setCommandListener(this);

        Display.getDisplay(this).setCurrent(game);
    }

    public final void pauseApp() {
    }

    public final void destroyApp(boolean unconditional) {
        Display.getDisplay(this).setCurrent(null);
        System.gc();
    }

    public final void commandAction(Command command, Displayable screen) {
        // Commands are matched by identity against the two command fields.
        if (command == menuCommand) {
            game.showMenu();
        } else {
            if (command == exitCommand) {
                game.exitGame();
            }
        }
    }
}
