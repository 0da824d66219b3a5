/**
 * Acts as the screen state machine. Every command code from AppContext.sendCommand reaches
 * pressAction, which builds the target screen on first use, keeps it for reuse, resets it and
 * makes it current. Startup shows the splash screen, and later codes lead to the loading, menu,
 * game, game-over, name-entry and text screens. Results cross screens through fields: the game
 * screen's score and code feed the game-over screen, and the entered name plus that code are sent
 * through HttpFetcher, whose reply is shown as text.
 */
public final class Game extends BaseCanvas {
	
	private SplashScreen splashScreen = null;	
	private LoadingScreen loadingScreen = null;
	private MenuScreen menuScreen = null;
	private HelpScreen textScreen = null;
	private GameScreen gameScreen = null;
	private GameOverScreen gameOverScreen = null;
	private NameEntryScreen nameEntryScreen = null;		
	
	public final void onStart(){
		app.game = this;
		splashScreen = new SplashScreen();
		this.setScreen(splashScreen);
	}
	
	public final void showMenu(){
		pressAction(AppContext.BACK_TO_MENU);
	}
	
	public final void exitGame(){
		pressAction(AppContext.EXIT);
	}

	/**
	 * Resetting before the switch makes a reused screen redraw from scratch and restart its
	 * counters.
	 */
	private void setScreen(Screen screen){
		screen.reset();
		currentScreen = screen;
	}
	
	public final void pressAction(int code){
		switch (code) {

			case AppContext.EXIT:
				app.midlet.notifyDestroyed();
				break;
				
			case AppContext.LOAD:
				if ( loadingScreen == null ){
					loadingScreen = new LoadingScreen();
				}
				setScreen(loadingScreen);
				break;
				
			case AppContext.MENU:
				if ( menuScreen == null ){
					menuScreen = new MenuScreen();
				}
				setScreen(menuScreen);
				break;
				
			case AppContext.BACK_TO_MENU:
				// ignored while the loading or splash screen is shown
				if ( currentScreen != loadingScreen && currentScreen != splashScreen ) {
					if ( menuScreen == null ){
						menuScreen = new MenuScreen();
					}
					setScreen(menuScreen);
				}
				break;
				
			case AppContext.PLAY:
				if ( gameScreen == null ){
					gameScreen = new GameScreen();
				}
				setScreen(gameScreen);
				break;

			case AppContext.TEXT:
				if ( textScreen == null ){
					textScreen = new HelpScreen();
				}
				// Shows whatever a caller last stored in app.message.
				textScreen.setText(app.message);
				setScreen(textScreen);
				break;

			case AppContext.HELP:
				if ( textScreen == null ){
					textScreen = new HelpScreen();
				}
				textScreen.setText(
						"Разработчик игры:#Компания Example Studio##"+
						"Другие игры смотрите на сайте компании:#wap.studio.example##"+
						"Гонки на машинах и мотоциклах, Карточные игры, Шахматы, "+
						"Шашки, Нарды, Морской бой и другие игры для Вашего телефона можно скачать с сайта#"+
						"wap.studio.example.##"+
						"Пробные версии предоставляются бесплатно.");
				setScreen(textScreen);
				break;

			case AppContext.END:
				if ( gameOverScreen == null ){
					gameOverScreen = new GameOverScreen();
				}
				// Reads from gameScreen, so END expects the game screen to have been created by an
				// earlier PLAY.
				gameOverScreen.finalScore = this.gameScreen.score;
				gameOverScreen.code = this.gameScreen.code;
				setScreen(gameOverScreen);
				break;
			case AppContext.GO_HIGH:
				if ( nameEntryScreen == null ){
					nameEntryScreen = new NameEntryScreen();
				}
				setScreen(nameEntryScreen);
				break;
			case AppContext.SET_NAME:
				// The reply becomes the message and TEXT is dispatched again to show it; both
				// nameEntryScreen and gameScreen must already exist.
				app.message= HttpFetcher.fetch(this.nameEntryScreen.name,this.gameScreen.code);
				this.app.sendCommand(AppContext.TEXT);
				break;

			default:
				break;
		}
	}
	
}
