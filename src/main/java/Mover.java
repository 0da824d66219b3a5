/**
 * Moves a point by a fixed step each update and deactivates it once it leaves 0..app.width by
 * 0..app.height.
 */
public final class Mover extends ContextHolder {

	public boolean active = false;
	
	public int x;
	public int y;
	
	public int dx;
	public int dy;
	
	public final void update(){
		move();
	}

	private void move() {
		this.x += dx; 		
		this.y += dy;
		
		if (x < 0) { 
			active = false;
		}
		
		if (x > app.width) {
			active = false;
		}
		if (y < 0) { 
			active = false;
		}
		
		if (y > app.height) { 
			active = false;
		}

	}
	
	public final void setMotion(int x, int y, int dx, int dy){
		
		// A zero velocity is ignored, leaving the position and active flag as they were.
		if (dx == 0 && dy == 0) return;
		
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
		
		active = true;
		
	}
	
	
}
