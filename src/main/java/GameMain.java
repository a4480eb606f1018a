/*
 * Runs the game as a MIDlet: the first startApp builds a GamePlayScreen, gives it the Exit command
 * and makes it current, and that screen's Exit ends the application. pauseApp hands state 2 to the
 * same screen, so the screen must exist before any pause.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameMain extends MIDlet implements CommandListener
{
	private Command		exitCommand;
	private Display		display;
	private GamePlayScreen gps;
	
	public GameMain()
	{
		display = Display.getDisplay(this);
		exitCommand = new Command("Exit", Command.SCREEN, 2);
	}

	/**
	 * The platform calls startApp again after every resume from pause; the paused screen stays
	 * current, so only the first call builds a GamePlayScreen through dispGS.
	 */
	public void startApp()
	{
		Displayable displayable = new TextBox("Hello MIDlet", "Test string", 256, 0);
		displayable.addCommand(exitCommand);
		displayable.setCommandListener(this);
		if (gps == null)
			dispGS();
	}

	public void dispGS()
	{
		// The screen gets this MIDlet so it can call back into it, for example exitMIDlet.
		gps = new GamePlayScreen(this);
		gps.addCommand(exitCommand);
		gps.setCommandListener(this);
		display.setCurrent(gps);
	}

	public void pauseApp()
	{
		// Relies on startApp having created gps; if it has not, this throws NullPointerException.
		gps.setGameState(2);
	}

	protected void destroyApp(boolean unconditional)
		throws MIDletStateChangeException
	{
		notifyDestroyed();
	}

	public void exitMIDlet()
	{
		// Drops the screen reference and requests garbage collection before telling the platform
		// the MIDlet is destroyed.
		gps = null;
		System.gc();
		notifyDestroyed();
	}

	public void commandAction(Command command, Displayable displayable)
	{
		// Compares by reference, so only the Command instance created in the constructor triggers
		// exit.
		if (command == exitCommand)
			exitMIDlet();
	}
}
