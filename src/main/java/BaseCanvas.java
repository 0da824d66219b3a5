/*
 * Drives the app through one canvas. startGame stores the MIDlet, display and canvas size in the
 * shared context, creates an off-screen buffer, calls the onStart hook and then starts a thread
 * that requests a repaint every 50 ms. Each paint draws the current screen into the buffer, copies
 * the buffer to the display and then advances that screen by one tick, so drawing and screen logic
 * run in the same loop. Key presses and releases become the K* codes and go to the current screen;
 * number keys act as a direction pad, and the corner keys send two codes.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class BaseCanvas extends Canvas implements Runnable {
	
	public int width;
	public int height;
	
	private Image backBuffer;
	
	public Screen currentScreen = null;
	
	public AppContext app;
	
	public BaseCanvas(){
		app = AppContext.getInstance();
	}
	
	public final void startGame(MIDlet midlet){
		this.app.midlet = midlet;
		
		this.app.display = Display.getDisplay(app.midlet);
        width = getWidth();
        height = getHeight();
        app.width=width;
        app.height=height;
		app.display.isColor();
		// The buffer is made after the size is read so it covers the whole canvas; paint draws
		// straight to g whenever the buffer is null.
		backBuffer = Image.createImage(width, height);
		
		// Runs before the repaint thread starts, so a subclass can set currentScreen before the
		// loop's first repaint.
		onStart();

		Thread thread = new Thread(this); 
		thread.start(); 
		
		
	}
	
	public void onStart(){
		//override me
	}
	
	public final void run() {
		
		// Never exits; repaint only queues a paint, so the rate is at most one frame per 50 ms
		// sleep plus paint time.
		while(true) {
			
			repaint();
				
			try {
				Thread.sleep(50);
			} catch (InterruptedException ex) {}
			
		}
		
	}
	
	public final void paint(Graphics g) {
		
		Graphics bbg = g;

		if (backBuffer != null){
			bbg = backBuffer.getGraphics();
		}

		if (currentScreen != null) {
			currentScreen.paintScreen(bbg);
		} else {
			g.setColor(0xff0000);
			g.fillRect(0, 0, width,height);
			g.setColor(0x0);
			g.drawString("Gfx Manager",width/2,height/2,Graphics.TOP|Graphics.HCENTER );
		}
		
		if (backBuffer != null){
			g.drawImage(backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT );
		}

		// Ticking after the copy means each repaint shows the current state and then advances it
		// one step.
		currentScreen.tick();
		
	}
	
	/**
	 * Codes are dropped while no screen is set.
	 */
	private void pressKeyAction(int code){
		if (currentScreen != null)
			currentScreen.onAction(code);
	}


	private void releaseAction (int code){
		if (currentScreen != null)
			currentScreen.onRelease(code);
	}
	
	
	// Keys

	public static final int KUP 		= 1;
	/**
	 * These values equal the MIDP Canvas game action constants UP, LEFT, RIGHT, DOWN and FIRE.
	 */
	public static final int KLEFT 		= 2;	
	public static final int KRIGHT 		= 5;
	public static final int KDOWN 		= 6;
	public static final int KFIRE 		= 8;
	
	/**
	 * KPOUND, KSTAR and K1 to K9 equal the MIDP key codes, which are the character codes of '#',
	 * '*' and '1' to '9'.
	 */
	public static final int KPOUND 		= 35; // #
	public static final int KSTAR 		= 42; // *
	
	public static final int K1 		= 49; // 1
	public static final int K2 		= 50; // 2
	public static final int K3 		= 51; // 3
	public static final int K4 		= 52; // 4
	public static final int K5 		= 53; // 5
	public static final int K6 		= 54; // 6
	public static final int K7 		= 55; // 7
	public static final int K8 		= 56; // 8
	public static final int K9 		= 57; // 9

	/**
	 * The game action is checked first, so a key the device maps to a direction or fire returns
	 * there; only keys without a game action reach the digit switch. For example, K1 sends KUP and
	 * then KLEFT.
	 */
	public final void keyPressed(int keyCode) {
		switch (getGameAction(keyCode)) {
			case Canvas.FIRE:
				pressKeyAction(KFIRE);
				return;
			case Canvas.LEFT:
				pressKeyAction(KLEFT);
				return;
			case Canvas.RIGHT:
				pressKeyAction(KRIGHT);
				return;
			case Canvas.UP:
				pressKeyAction(KUP);
				return;
			case Canvas.DOWN:
				pressKeyAction(KDOWN);
				return;
			default:
				break;				
		}

		switch (keyCode) {
			
			case KSTAR:
				pressKeyAction(KSTAR);
				return;	
				
			case K1:
				pressKeyAction(KUP);
				pressKeyAction(KLEFT);
				return;
			case K2:
				pressKeyAction(KUP);
				return;
			case K3:
				pressKeyAction(KUP);
				pressKeyAction(KRIGHT);
				return;
			case K4:
				pressKeyAction(KLEFT);
				return;
			case K5:
				pressKeyAction(KFIRE);
				return;
			case K6:
				pressKeyAction(KRIGHT);
				return;
			case K7:
				pressKeyAction(KDOWN);
				pressKeyAction(KLEFT);
				return;
			case K8:
				pressKeyAction(KDOWN);
				return;
			case K9:
				pressKeyAction(KDOWN);
				pressKeyAction(KRIGHT);
				return;
			default:
				break;
				
		}
		
	}

	/**
	 * Mirrors keyPressed code for code, so every code a press sends has a matching release.
	 */
	public final void keyReleased(int keyCode) {
		switch (getGameAction(keyCode)) {
			case Canvas.FIRE:
				releaseAction(KFIRE);
				return;
			case Canvas.LEFT:
				releaseAction(KLEFT);
				return;
			case Canvas.RIGHT:
				releaseAction(KRIGHT);
				return;
			case Canvas.UP:
				releaseAction(KUP);
				return;
			case Canvas.DOWN:
				releaseAction(KDOWN);
				return;
			default:
				break;				
		}

		switch (keyCode) {

			case KSTAR:
				releaseAction(KSTAR);
				return;	

			case K1:
				releaseAction(KUP);
				releaseAction(KLEFT);
				return;
			case K2:
				releaseAction(KUP);
				return;
			case K3:
				releaseAction(KUP);
				releaseAction(KRIGHT);
				return;
			case K4:
				releaseAction(KLEFT);
				return;
			case K5:
				releaseAction(KFIRE);
				return;
			case K6:
				releaseAction(KRIGHT);
				return;
			case K7:
				releaseAction(KDOWN);
				releaseAction(KLEFT);
				return;
			case K8:
				releaseAction(KDOWN);
				return;
			case K9:
				releaseAction(KDOWN);
				releaseAction(KRIGHT);
				return;
			default:
				break;
		}
	}
}
