/*
 * Starts GameMain in the headless emulator, waits for its GamePlayScreen with a running loop, and
 * drives that screen by setting its fields and calling tick, keyPressed and paint directly. Tests
 * hold the screen's lock while placing the player, so the loop's synchronized tick cannot move it
 * in between.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts GameMain in the emulator, as the phone does, and plays on the screen it shows.
 */
public class GameTest
{
	GameMain midlet;
	GamePlayScreen screen;

	@Before
	public void start() throws Exception
	{
		Headless.main(new String[] {"--appclassloader", "system", "GameMain"});
		midlet = (GameMain) MIDletBridge.getCurrentMIDlet();
		screen = waitForNewScreen(null);
	}

	@After
	public void stop() throws Exception
	{
		// Skipped when the test already ended the MIDlet, as the exit command test does.
		if (MIDletBridge.getCurrentMIDlet() == midlet)
			MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
	}

	GamePlayScreen waitForNewScreen(GamePlayScreen old) throws InterruptedException
	{
		// Waits up to 100 × 50 ms = 5 s; a set loop means showNotify has started the game thread.
		for (int i = 0; i < 100; i++)
		{
			Object current = Display.getDisplay(midlet).getCurrent();
			if (current instanceof GamePlayScreen && current != old && ((GamePlayScreen) current).loop != null)
				return (GamePlayScreen) current;
			Thread.sleep(50);
		}
		fail("no new game screen shown");
		return null;
	}

	void paint()
	{
		// Paints into an off-screen image, so drawing errors surface in the test thread.
		screen.paint(Image.createImage(screen.getWidth(), screen.getHeight()).getGraphics());
	}

	@Test
	public void playsAllLevelsToCompleteAndNewGame() throws Exception
	{
		for (int level = 1; level <= 6; level++)
		{
			assertEquals(level, screen.level);
			int food[][] = MapInf.foodXY[level];
			for (int i = 0; i < food.length; i++)
			{
				synchronized (screen)
				{
					// the game loop may have eaten the rest
					if (screen.level != level)
						break;
					// just short of the food, so the step reaches it
					screen.x = food[i][0] * 100 - 300;
					screen.y = food[i][1] * 100;
					// Starting 300 hundredths off, inside REACH of 600, the food is eaten if the
					// dir 0 step moves x by more than -300 and less than 900.
					screen.dir = 0;
					screen.tick();
				}
				paint();
			}
		}
		// After level 6's last food, tick sets state 1 instead of starting another level.
		assertEquals(1, screen.gameState);
		screen.keyPressed(screen.getKeyCode(Canvas.LEFT));
		// On the complete screen only FIRE acts, so LEFT leaves the state unchanged.
		assertEquals(1, screen.gameState);
		screen.keyPressed(screen.getKeyCode(Canvas.FIRE));
		GamePlayScreen next = waitForNewScreen(screen);
		assertEquals(1, next.level);
		assertEquals(0, next.gameState);
	}

	@Test
	public void turningWrapsBothWays()
	{
		screen.keyPressed(screen.getKeyCode(Canvas.LEFT));
		// From dir 0, LEFT gives (0 + 64 - 4) % 64 = 60; two RIGHTs give 0, then 4.
		assertEquals(60, screen.dir);
		screen.keyPressed(screen.getKeyCode(Canvas.RIGHT));
		screen.keyPressed(screen.getKeyCode(Canvas.RIGHT));
		assertEquals(4, screen.dir);
	}

	@Test
	public void farFoodIsNotEaten()
	{
		synchronized (screen)
		{
			int food[] = MapInf.foodXY[1][0];
			// Starts 900 hundredths short, so the one step must not bring it within 600.
			screen.x = food[0] * 100 - 300 - GamePlayScreen.REACH;
			screen.y = food[1] * 100;
			screen.dir = 0;
			screen.tick();
			assertFalse(screen.eaten[0]);
		}
	}

	@Test
	public void levelWithoutGoodPaints()
	{
		synchronized (screen)
		{
			screen.startLevel(6);
		}
		// Level 6 has good kind -1, so painting it must not fail on that kind.
		assertEquals(-1, MapInf.goodInf[6][0]);
		paint();
	}

	@Test
	public void resumeShowsThePausedScreen() throws Exception
	{
		MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
		access.pauseApp();
		assertEquals(2, screen.gameState);
		int x = screen.x;
		int y = screen.y;
		access.startApp();
		// Three loop periods pass; run ticks only in state 0, so the player must not move.
		Thread.sleep(300);
		assertSame(screen, Display.getDisplay(midlet).getCurrent());
		assertEquals(2, screen.gameState);
		assertEquals(x, screen.x);
		assertEquals(y, screen.y);
		paint();
		// Any key unpauses; in state 2 keyPressed returns before steering.
		screen.keyPressed(screen.getKeyCode(Canvas.UP));
		assertEquals(0, screen.gameState);
		Thread.sleep(300);
		assertTrue(screen.x != x || screen.y != y);
	}

	@Test
	public void exitCommandEndsTheMidletAndItsLoop() throws Exception
	{
		Thread loop = screen.loop;
		DisplayAccess display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
		CommandUI exit = (CommandUI) display.getCurrentUI().getCommandsUI().elementAt(0);
		assertEquals("Exit", exit.getCommand().getLabel());
		display.commandAction(exit.getCommand(), screen);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
		// hideNotify clears loop, so run's while check ends the thread after its current sleep.
		loop.join(1000);
		assertFalse(loop.isAlive());
	}
}
