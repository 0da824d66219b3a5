import javax.microedition.lcdui.Graphics;

/**
 * Size is copied at construction, so screens must be built after startGame sets app.width and
 * app.height.
 */
public class Screen extends ContextHolder {

	public int width;
	public int height;
	
	public int ticks = 0;
	
	public boolean dirty = true;
	
	public Screen(){
		width = app.width;
		height = app.height;
	}
	
	/**
	 * Forces a full redraw on the next paint.
	 */
	public void reset(){
		this.dirty = true;
		this.ticks = 0;
	}
	
	public void onAction(int code){}

	public void onRelease(int code){}
	
	public void paintScreen(Graphics g) {
		g.setColor(0x00ff00);
		g.fillRect(0,0,width,height);
		g.setColor(0x0);
		g.drawString("Gfx Mode",width/2,height/2,Graphics.TOP|Graphics.HCENTER );
	}
	
	/**
	 * Subclasses that override tick stop ticks from advancing unless they call super.
	 */
	public void tick(){
		this.ticks++;
	}

	/**
	 * Заливает буфер прорисовки ЧЕРНЫМ цветом.
	 * @param g буфер прорисовки
	 */
	public final void fillBackground (Graphics g){
		g.setColor(0x0);
		g.fillRect(0, 0, width, height);
	}

	/**
	 * Рисует в центре экрана логотип, сначала заливая экран ЧЕРНЫМ цветом.
	 * @param g буфер прорисовки
	 */
	public final void drawLogo(Graphics g){
		this.fillBackground(g);
		if (app.logo != null) {
			//draw logo
			int x = ( this.width - app.logo.getWidth() ) / 2;
			int y = ( this.height - app.logo.getHeight() ) / 2;
			g.drawImage(app.logo, x, y, Graphics.TOP | Graphics.LEFT );
			g.setColor(0x0);
			g.drawRect(x-1, y-1, app.logo.getWidth()+1, app.logo.getHeight()+1);
		}
	}


}
