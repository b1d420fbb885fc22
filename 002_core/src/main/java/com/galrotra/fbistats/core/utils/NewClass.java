/*
 * Supplies the text that MyMethod's three-argument show prints for its last argument.
 */
package com.galrotra.fbistats.core.utils;

class NewClass {
	public void print(){
		System.out.println("我是NewClass()");
	}
	
	/**
	 * @function:覆写toString()方法
	 */
	public String toString(){
		return "我是NewClass";
	}
}
