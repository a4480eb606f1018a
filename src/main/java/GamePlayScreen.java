import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import mf.mfpackage.publicclass.CFontAndColor;
import mf.mfpackage.publicclass.COther;

/**
 * The play screen. The player moves by itself, LEFT and RIGHT steer it, and eating all the food
 * of a level starts the next. Positions are kept in hundredths of a pixel, like COther's tables.
 */
public class GamePlayScreen extends Canvas implements Runnable
{
	static final int LAST_LEVEL = 6;
	static final int SPEED = 3;		// pixels a tick
	static final int REACH = 600;	// how near food is eaten, in hundredths
	static final int TURN = 4;		// steps of 64 a key press
	// colour of the level's good, by its kind
	static final int GOOD_COLOR[] = {CFontAndColor.WHITE, CFontAndColor.RED, CFontAndColor.ORANGE, CFontAndColor.BLUE};

	private GameMain midlet;
	int gameState;	// 0 playing, 1 complete, 2 paused
	int level;
	int x, y, dir;
	boolean eaten[];
	int eatenCount;
	Thread loop;

	public GamePlayScreen(GameMain midlet)
	{
		this.midlet = midlet;
		startLevel(1);
	}

	/**
	 * startXY has no group 0, so level l starts at startXY[l - 1].
	 */
	void startLevel(int l)
	{
		level = l;
		x = MapInf.startXY[l - 1][0] * 100;
		y = MapInf.startXY[l - 1][1] * 100;
		dir = 0;
		eaten = new boolean[MapInf.foodXY[l].length];
		eatenCount = 0;
	}

	public void setGameState(int state)
	{
		gameState = state;
		repaint();
	}

	protected void showNotify()
	{
		loop = new Thread(this);
		loop.start();
	}

	protected void hideNotify()
	{
		loop = null;
	}

	public void run()
	{
		Thread me = Thread.currentThread();
		while (loop == me)
		{
			if (gameState == 0)
			{
				tick();
				repaint();
			}
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	/**
	 * Moves the player one step and eats the food within reach.
	 */
	synchronized void tick()
	{
		x += COther.cos[dir] * SPEED;
		y += COther.sin[dir] * SPEED;
		int food[][] = MapInf.foodXY[level];
		for (int i = 0; i < food.length; i++)
		{
			if (!eaten[i] && Math.abs(food[i][0] * 100 - x) < REACH && Math.abs(food[i][1] * 100 - y) < REACH)
			{
				eaten[i] = true;
				eatenCount++;
			}
		}
		if (eatenCount == food.length)
		{
			if (level == LAST_LEVEL)
				gameState = 1;
			else
				startLevel(level + 1);
		}
	}

	protected void keyPressed(int keyCode)
	{
		if (gameState == 2)
		{
			gameState = 0;
			return;
		}
		int action = getGameAction(keyCode);
		if (gameState == 1)
		{
			if (action == FIRE)
				midlet.dispGS();
		}
		else if (action == LEFT)
			dir = (dir + 64 - TURN) % 64;
		else if (action == RIGHT)
			dir = (dir + TURN) % 64;
	}

	protected synchronized void paint(Graphics g)
	{
		int w = getWidth();
		int h = getHeight();
		g.setColor(CFontAndColor.BLACK);
		g.fillRect(0, 0, w, h);
		// the view follows the player, who stays at the centre
		int ox = w / 2 - x / 100;
		int oy = h / 2 - y / 100;
		int map[][] = MapInf.gameMap[level];
		g.setColor(CFontAndColor.SHADOWBACK);
		for (int i = 0; i < map.length; i++)
			g.drawRect(ox + map[i][1] - 4, oy + map[i][2] - 4, 8, 8);
		int food[][] = MapInf.foodXY[level];
		int good[] = MapInf.goodInf[level];
		for (int i = 0; i < food.length; i++)
		{
			if (eaten[i])
				continue;
			// a good of -1, none, matches no food
			g.setColor(i == good[1] ? GOOD_COLOR[good[0]] : CFontAndColor.LGREEN);
			g.fillArc(ox + food[i][0] - 3, oy + food[i][1] - 3, 6, 6, 0, 360);
		}
		g.setColor(CFontAndColor.YELLOW);
		g.fillArc(w / 2 - 4, h / 2 - 4, 8, 8, 0, 360);
		g.drawLine(w / 2, h / 2, w / 2 + COther.cos[dir] * 10 / 100, h / 2 + COther.sin[dir] * 10 / 100);
		g.setColor(CFontAndColor.WHITE);
		g.drawString("Level " + level + "  " + eatenCount + "/" + food.length, 2, 2, Graphics.TOP | Graphics.LEFT);
		if (gameState == 2)
		{
			g.drawString("Paused", w / 2, h / 3, Graphics.TOP | Graphics.HCENTER);
			g.drawString(COther.showMemory(), w / 2, h * 2 / 3, Graphics.TOP | Graphics.HCENTER);
		}
		else if (gameState == 1)
		{
			g.drawString("Complete", w / 2, h / 3, Graphics.TOP | Graphics.HCENTER);
			g.drawString("FIRE: new game", w / 2, h * 2 / 3, Graphics.TOP | Graphics.HCENTER);
		}
	}
}
