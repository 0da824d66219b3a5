/*
 * Shows a four-item menu that redraws only when dirty. After 100 ticks without input it shows only
 * the logo, and the next key only wakes it. Fire acts on the selected item, each leading to a
 * command.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends Screen {

	private int selected = 0;

	
	private String[] items = {	
			"новая игра",			
			"рекорды",			
			"о компании",
			"выход" 
			};
	
	private int idleTimer = 0;
	
	public final void reset () {
		this.dirty = true;
		idleTimer = 0;
	}

	public final void paintScreen(Graphics g) {
		if (!dirty) return; 
		dirty = false;

		Font font = g.getFont();
		// Each row is step pixels high; boxes are step-2 high, leaving a 2 px gap.
		int step = font.getHeight() + 4;
		int start;

		
		int total = items.length * step;
		// Rows are centered when they fit, otherwise scrolled so the selected row sits at
		// mid-height. Example: height 128 and font height 14 give step 18, total 72, start 28.
		if ( total < height ) {
			start = (height - total)/2;
		} else {
			start = ( height / 2 ) - ( selected * step );
		}
		
		this.drawLogo(g);
		
		// In idle mode only the logo is drawn.
		if ( idleTimer >= 100 ) {
			return;
		}
			
		//draw list
		int y = start;
		for (int i=0; i<items.length;i++){
			
			g.setColor(0x0);
			if ( selected == i ) 
				g.setColor(0x0000ff);
				
			//draw rect
			g.fillRect(10, y, width-20, step-2);			

            g.setColor(0x999999); // border is grey 
			if ( selected == i ) 
				g.setColor(0xffffff);
				
			g.drawRect(10, y, width-20, step-2);
			
			g.setColor(0x00ffff);
			if ( selected == i ) 
				g.setColor(0xffffff);
			
			//draw text
			g.drawString(items[i], width/2, y+1, Graphics.TOP|Graphics.HCENTER);
			
			y=y+step;
			
		}
		
	}

	public final void onAction(int code){

		// A key that wakes the menu is consumed and not handled as an action.
		if ( idleTimer >= 100 ) {
			idleTimer = 0;
			this.dirty = true;
			System.gc();
			return;
		}
		
		switch (code){
			case BaseCanvas.KUP:
				if (selected > 0 )
					selected--;
				break;
			case BaseCanvas.KDOWN:
				if ( selected < items.length-1)
					selected++;
				break;
			case BaseCanvas.KFIRE:
				switch (selected){
					case 0: //новая игра
						app.sendCommand(AppContext.PLAY); 
						break;
					case 1:	//рекорды						
						// Fetches the records with fixed arguments and shows the reply as text.
						app.message= HttpFetcher.fetch("n","c");
						this.app.sendCommand(AppContext.TEXT);
						break;
					case 2: //о компании
						app.sendCommand(AppContext.HELP); 
						break;
					case 3: // выход
						app.sendCommand(AppContext.EXIT);
						break; 
				}
				break;
			case BaseCanvas.KSTAR: 
			case BaseCanvas.KPOUND:
				// Game has no handler for this code
				app.sendCommand(911); 
				break;
		}
		
		// Any key restarts the idle count and forces a redraw.
		idleTimer = 0;
		this.dirty = true;
        System.gc();
		
	}
	
	public final void tick(){
		idleTimer++;
		// Checked with == so the logo-only frame is marked for drawing only once.
		if ( idleTimer == 100) {
			this.dirty = true;
		}
	}
	
}
