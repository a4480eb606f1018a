/*
 * Tests COther: randRange(n) must stay within 1 to n, give every value in 2000 draws and throw for
 * 0, and showMemory's three slash-separated numbers must have the first two summing to the third.
 */
import static org.junit.Assert.*;

import org.junit.Test;

import mf.mfpackage.publicclass.COther;

public class COtherTest
{
	@Test
	public void randRangeGivesOneToMaxBothIncluded()
	{
		COther other = new COther();
		// Sized 4 so r indexes it directly, leaving slot 0 unused.
		boolean seen[] = new boolean[4];
		for (int i = 0; i < 2000; i++)
		{
			int r = other.randRange(3);
			assertTrue("out of range: " + r, r >= 1 && r <= 3);
			seen[r] = true;
		}
		assertTrue(seen[1] && seen[2] && seen[3]);
	}

	@Test(expected = ArithmeticException.class)
	public void randRangeOfZeroThrows()
	{
		new COther().randRange(0);
	}

	@Test
	public void showMemoryUsedAndFreeAddUpToTotal()
	{
		String parts[] = COther.showMemory().split("/");
		assertEquals(3, parts.length);
		assertEquals(Long.parseLong(parts[2]), Long.parseLong(parts[0]) + Long.parseLong(parts[1]));
	}
}
