/*
 * Plays a short explosion animation: show places it and starts an 8-tick countdown, tick counts
 * down and deactivates it at zero, and draw picks one of four frames, each held for two ticks.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ExplosionEffect extends ContextHolder {

	public boolean active = false;
	
	public int x;
	public int y;
	
	public int frame;
	
	private Image[] frames = new Image[4];

	public ExplosionEffect () {
		for (int i=0; i<4; i++) {
			String name = "b"+i;
			frames[i] = app.resources.getImage(name);
		}
	}
	
	public final void show(int x, int y){
		this.x = x;
		this.y = y;
		frame = 8;
		active = true;
	}
	
	public final void tick(){
		frame--;
		
		if (frame == 0) {
			this.active = false;
		}
	}
	
	public final void draw(Graphics g){
		
		// The index rises as frame falls: frame 7 gives image 0 and frame 1 gives image 3.
		g.drawImage(frames[3-(frame/2)], x-11, y-8, Graphics.TOP | Graphics.LEFT );
		
	}
	
}
