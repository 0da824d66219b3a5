public final class Game extends BaseCanvas {
	
	private SplashScreen splashScreen = null;	
	private LoadingScreen loadingScreen = null;
	private MenuScreen menuScreen = null;
	private HelpScreen textScreen = null;
	private GameScreen newGameScreen = null;
	private GameOverScreen setupScreen = null;
	private NameEntryScreen scoreScreen = null;		
	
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
				if ( newGameScreen == null ){
					newGameScreen = new GameScreen();
				}
				setScreen(newGameScreen);
				break;

			case AppContext.TEXT:
				if ( textScreen == null ){
					textScreen = new HelpScreen();
				}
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
				if ( setupScreen == null ){
					setupScreen = new GameOverScreen();
				}
				setupScreen.finalScore = this.newGameScreen.score;
				setupScreen.code = this.newGameScreen.code;
				setScreen(setupScreen);
				break;
			case AppContext.GO_HIGH:
				if ( scoreScreen == null ){
					scoreScreen = new NameEntryScreen();
				}
				setScreen(scoreScreen);
				break;
			case AppContext.SET_NAME:
				HttpFetcher httpf1 = new HttpFetcher();
				app.message= httpf1.fetch(this.scoreScreen.name,this.newGameScreen.code);
				this.app.sendCommand(AppContext.TEXT);
				break;

			default:
				break;
		}
	}
	
}
