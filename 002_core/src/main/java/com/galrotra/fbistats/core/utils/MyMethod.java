/*
 * Offers three show overloads that ClassMethod picks reflectively by the exact classes of the
 * arguments.
 */
package com.galrotra.fbistats.core.utils;

public class MyMethod {
	public void show() {
		System.out.println("我是MyMethod");
	}
 
	public void show(Integer a) {
		System.out.println("**************************="+a.intValue());
	}
 
	public void show(Integer a, String name,NewClass nc) {
		System.out.println("Integer=" + a+" name="+name+" NewClass="+nc);
	}
}
