import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.Assert;
import org.microemu.app.Headless;

/** Runs RZ as the phone does, headless in this JVM (one MIDlet a JVM), and plays it as a player would. */
public class Phone {

    /**
     * A condition may throw, as the reflective reads here do.
     */
    interface Check {
        boolean holds() throws Exception;
    }

    static Game game() {
        return AppContext.getInstance().game;
    }

    static Object screen() {
        // Null while there is no game.
        return game() == null ? null : game().currentScreen;
    }

    static void start() throws Exception {
        // The MIDlet must load in the test's own class loader, or the casts to its screen classes
        // would fail.
        Headless.main(new String[] {"--usesystemclassloader", "RZ"});
        await("the splash screen", () -> screen() instanceof SplashScreen);
    }

    /** To the menu with the Меню command, its first item selected; starts the MIDlet first if need be. */
    static MenuScreen menu() throws Exception {
        if (game() == null) {
            start();
        }
        // Меню is chosen again on every try because the splash and loading screens ignore it.
        await("the menu", () -> {
            choose("Меню");
            return screen() instanceof MenuScreen;
        });
        // From any of the four items, three ups reach the first, since the list does not wrap.
        for (int i = 0; i < 3; i++) {
            action(Canvas.UP);
        }
        return (MenuScreen) screen();
    }

    static void pick(int item) throws Exception {
        menu();
        for (int i = 0; i < item; i++) {
            action(Canvas.DOWN);
        }
        action(Canvas.FIRE);
    }

    /** A new game from the menu that a robot ends at once: the game-over screen. */
    static GameOverScreen gameOver() throws Exception {
        robotAhead(newGame(), 5, 8);
        await("the game-over screen", () -> screen() instanceof GameOverScreen);
        return (GameOverScreen) screen();
    }

    static GameScreen newGame() throws Exception {
        pick(0);
        await("the game", () -> screen() instanceof GameScreen);
        return (GameScreen) screen();
    }

    /** Clears the robots and puts one with this delay on the player's row, distance to the right. */
    static void robotAhead(GameScreen play, int distance, int moveDelay) throws Exception {
        Enemy[] robots = (Enemy[]) get(play, "robots");
        for (int i = 0; i < robots.length; i++) {
            robots[i].alive = false;
        }
        robots[0].x = (Integer) get(play, "playerX") + distance;
        robots[0].y = (Integer) get(play, "playerY");
        robots[0].moveDelay = moveDelay;
        robots[0].alive = true;
    }

    static void await(String what, Check check) throws Exception {
        // Fails after 15 seconds, checking every 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (!check.holds()) {
            if (System.currentTimeMillis() > end) {
                Assert.fail("waited in vain for " + what);
            }
            Thread.sleep(20);
        }
    }

    static void key(int keyCode) throws Exception {
        game().keyPressed(keyCode);
        game().keyReleased(keyCode);
        // The pause gives the game time to act on the key before the next check.
        Thread.sleep(60);
    }

    static void action(int gameAction) throws Exception {
        key(game().getKeyCode(gameAction));
    }

    /** Picks the soft command with this label, as the phone's soft key does. */
    static void choose(String label) throws Exception {
        for (Object command : commands()) {
            if (((Command) command).getLabel().equals(label)) {
                ((CommandListener) call(game(), "getCommandListener")).commandAction((Command) command, game());
                return;
            }
        }
        Assert.fail("no command " + label);
    }

    static Vector commands() throws Exception {
        return (Vector) call(game(), "getCommands");
    }

    /** Whether the last picture painted holds a pixel of this colour. */
    static boolean shows(int rgb) throws Exception {
        // backBuffer is the picture the game last painted. Only the low 24 bits are compared, so
        // alpha plays no part.
        Image picture = (Image) get(game(), "backBuffer");
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getRGB(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            if ((pixels[i] & 0xffffff) == rgb) {
                return true;
            }
        }
        return false;
    }

    static Object call(Object target, String name) throws Exception {
        // The method is looked up on Displayable itself, whatever the target's class.
        Method method = Displayable.class.getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(target);
    }

    static Object get(Object target, String name) throws Exception {
        return field(target, name).get(target);
    }

    static void set(Object target, String name, Object value) throws Exception {
        field(target, name).set(target, value);
    }

    private static Field field(Object target, String name) throws Exception {
        // Walks up from the target's class so that inherited fields are found. Once Object also
        // lacks the field, the lookup throws.
        for (Class type = target.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    /** The code for a score: a letter for each digit of (score % 100 + score * 100) ^ 0x55aa55. */
    static String code(int score) {
        // For 4: 4 + 400 = 404; 404 ^ 0x55aa55 = 5614529, which gives "EOLDESR".
        String digits = String.valueOf((score % 100 + score * 100) ^ 0x55aa55);
        String code = "";
        for (int i = 0; i < digits.length(); i++) {
            code += "ZLSKDEOPBR".charAt(digits.charAt(i) - '0');
        }
        return code;
    }
}
