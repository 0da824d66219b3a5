/*
 * Loads the logo, then loads the cached images one per tick while drawing a progress bar, and
 * sends MENU once the last image is loaded.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LoadingScreen extends Screen {

	private int progress = 0;
	private int percent = 0;

	public LoadingScreen(){
		try{
			app.logo = Image.createImage("/logo.png");
		} catch(IOException e ){
		}
		// If the logo failed to load it stays null and drawLogo skips it.
		app.resources.loadAll();
	}
	

	public final void paintScreen(Graphics g) {
		
		g.setColor(0x0);
		g.fillRect(0,0,width,height);
		
		this.drawLogo(g);

		this.drawProgressBar(g);
		
	}
	
	private void drawProgressBar(Graphics g){

		int pw = width-10;
		int ph = 7;
		int px = 5;
		int py = height-10-ph;

		//red border		
		g.setColor(0xff0000);
		g.fillRect(px, py, pw, ph);
		//yellow inner
		g.setColor(0xffff00);
		g.fillRect(px+1, py+1, pw-2, ph-1);
		//border again
		g.setColor(0xff0000);
		g.drawRect(px, py, pw, ph);
		
		// Filled width is proportional, e.g. a 128 px wide screen gives pw 118, so 50 percent
		// fills 59 px.
		g.fillRect(px, py, pw*percent/100, ph);
		
	}
	
	public final void tick(){
		
		int size = this.app.resources.size();
		
		// Index is loaded before the increment, so the indices run 0 to size-1.
		this.app.resources.loadImage(this.progress);

		this.progress++;

		//check if finished
		if ( this.progress == size ) {
			this.app.sendCommand(AppContext.MENU);
		}

		percent = (this.progress*100)/size;
		
	}
	
}
