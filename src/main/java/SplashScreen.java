/*
 * Paints a centered image on white once, then after 60 ticks sends LOAD to move to the loading
 * screen.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends Screen {
	
	private int timer = 0;
	
	private Image splashImage;
	
	public SplashScreen (){
		try{
			splashImage = Image.createImage("/infon.png");
		} catch(IOException e ) {
		}
	}
	
	public final void paintScreen(Graphics g) {
		
		// Drawn only while dirty; later paints leave the back buffer untouched, so the image stays
		// on screen.
		if ( dirty ) {
		
			g.setColor(0xffffff);
			g.fillRect(0, 0, width, height);
	
			this.drawSplashImage(g);

			dirty = false;
			
		}
		
	}
	
	private void drawSplashImage(Graphics g){
		
		if (splashImage != null) {
			//draw logo
			int x = ( this.width - splashImage.getWidth() ) / 2;
			int y = ( this.height - splashImage.getHeight() ) / 2;
			g.drawImage(splashImage, x, y, Graphics.TOP | Graphics.LEFT );
		}
		
	}
	
	public final void tick(){
		timer++;
		// Compared with == so LOAD is sent only once, at least three seconds in at 50 ms per
		// repaint.
		if (timer == 60 ) {
			
			//switch to load screen
			app.game.pressAction(AppContext.LOAD); 
			
		}
	}
	
}
