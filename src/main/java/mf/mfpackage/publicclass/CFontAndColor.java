/*
 * Shared color constants, each packed as a 0xRRGGBB integer; for example, RED sets only the red
 * byte to 0xff.
 */
package mf.mfpackage.publicclass;

public class CFontAndColor {
	public final static int LGREEN=0xbb00;
	public final static int DGREEN=0x6400;
	public final static int RED=0xff0000;
	public final static int ORANGE=0xff9100;
	public final static int YELLOW=0xffff00;
	public final static int WHITE=0xffffff;
	public final static int BLACK=0x0; 
	public final static int BLUE=0X6495ED;
	public final static int SHADOWBACK=0x72676B;
}
