/*
 * Holds one int, readable through getValue or the package-visible field.
 */
package com.pelvevan.videostatus;

public class IntHolder {
	int value;
	
	public IntHolder(int a){
		value=a;
	}
	
	public int getValue(){
		return value;
	}

}
