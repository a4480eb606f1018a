/*
 * Shared helpers: a random number in a range, a memory usage string, and cosine and sine tables
 * scaled by 100.
 */
package mf.mfpackage.publicclass;

import java.util.Random;

public class COther{
	Random rand;
	public COther(){
		rand=new Random();
	}
	/**
	 * For positive max the result runs from 1 to max: a remainder at or below zero is raised by
	 * max, so -7 % 5 = -2 becomes 3.
	 */
	public int randRange(int max){
		int nRand;
		nRand=rand.nextInt()%max;
		if(nRand<=0){
			nRand+=max;
		}
		return nRand;
	}
	static public String showMemory(){
		 Runtime rt=Runtime.getRuntime();
		 rt.gc();
		 long iFreeMem=rt.freeMemory();
		 long iTotalMem=rt.totalMemory();
		 long iUsedMem=iTotalMem-iFreeMem;
		 StringBuffer  sbWrite=new StringBuffer();
		 sbWrite.append(iUsedMem).append("/").append(iFreeMem).append("/").append(iTotalMem);
		 return sbWrite.toString();
	}
	/**
	 * Both tables cover one full turn in 64 entries, 16 per quarter turn: index 16 gives cos 0 and
	 * sin 100.
	 */
	public static short cos[]={
		100,	99,		98,		96,		92,		88,		82,		77,		70,		63,		56,		47,		37,		29,		19,		 1,
		0,		-1,		-19,	-29,	-37,   	-47,	-56,	-63,	-70,	-77,	-82,	-88,	-92,	-96,	-98,	-99,
		-100,	-99,	-98,	-96,	-92,	-88,	-82,	-77,	-70,	-63,	-56,	-47,	-37,	-29,	-19,	-1,
		0,		1,		19,    	29,		37,		47,		56,		63,		70,		77,		82,		88,		92,		96,		98, 99
	};
		
	//sin表
	public static short sin[]={
		0,		1,		19,     29,		37,		47,		56,		63,		70,		77,		82,		88,		92,		96,		98,		99,
		100,    99,		98,		96,		92,		88,		82,		77,		70,		63,		56,		47,		37,		29,		19,	  	1,
		0,		-1,		-19,   	-29,    -37,    -47,    -56,   	-63,    -70,	-77,	-82,   	-88,	-92,   	-96,  	-98,	-99,
		-100,   -99,	-98,   	-96,	-92,	-88,    -82,   	-77,	-70,	-63,	-56,	-47,	 -37,	-29,	-19	, -1
	};
}
