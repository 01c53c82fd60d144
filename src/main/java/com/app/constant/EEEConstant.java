/*
 * Holds one global level index that any code can read or change, starting at 1.
 */
package com.app.constant;

public class EEEConstant {
	
	public static int NOW_LEVE=1;
	
	public static void setNowLeve(int index){
		NOW_LEVE = index;
	}

}
