/*
 * Holds the state every screen shares, as one instance made when the class loads: the MIDlet,
 * display, running Game, screen size, random source, image cache, logo and a message string.
 * Screens post command codes through sendCommand, which forwards them to Game.pressAction, so game
 * must be set (Game.onStart does this) before any command is sent.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class AppContext {

    // singleton instance
    private static AppContext instance = new AppContext();
    
    private AppContext(){};

    public static AppContext getInstance(){
        return instance;
    }

	public MIDlet midlet;

	public Display display;

	public Game game;
	
	/**
	 * Defaults apply only until BaseCanvas.startGame overwrites them with the canvas size.
	 */
	public int width = 128;
	public int height = 128;	

	public RandomSource random = new RandomSource();
	
	public ImageCache resources = new ImageCache();
	
	public Image logo = null;
	
	public final void sendCommand(int code){
		game.pressAction(code);
	}

	// Commands
	
	public final static int EXIT = 0;
	public final static int LOAD = 1;
	public final static int MENU = 2;
	public final static int BACK_TO_MENU = 3;
	public final static int PLAY = 11;
	public final static int TEXT = 15;	
	public final static int HELP = 16;	
	public final static int END = 25;	
	
	public final static int GO_HIGH = 26;
	public final static int SET_NAME = 27;
	
	/**
	 * Text that the TEXT command shows; it stays "ERROR" until a result is stored here.
	 */
	public String message = "ERROR";

}
