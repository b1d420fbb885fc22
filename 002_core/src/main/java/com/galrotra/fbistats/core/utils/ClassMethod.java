/*
 * Calls a method on an object by name through reflection, with parameter types taken from the
 * arguments. Errors are logged at SEVERE, not rethrown.
 */
package com.galrotra.fbistats.core.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ClassMethod {
 /**
 * @function:反射调用方法示例
 */
public static void main(String[] args) {
	
	// Runs the three MyMethod.show overloads in turn: with no arguments, with one and with three.
	MyMethod m = new MyMethod(); 
	//调用无参数的方法
	ClassMethod.getMethod("show", m, null);
	//调用有一个参数的方法，自动装箱的
	ClassMethod.getMethod("show", m, new Object[]{20});
	//调用有多个参数的方法
	ClassMethod.getMethod("show", m, new Object[]{100, "今天天气不错",new NewClass()}); 
 }
 /**
 * @function:获取类的对象
 * @param className 类名(包括包名)
 * @return 类的对象
 */
public static Class getclass(String className) {
	// Returns null when the class cannot be found. The exception is only logged.
	Class c = null;
	try {
	c = Class.forName(className);
	} catch (ClassNotFoundException ex) {
	Logger.getLogger(ClassMethod.class.getName()).log(Level.SEVERE, null, ex);
	}
	return c;
 }
 /**
 * @function:获取类的某个方法并调用
 * @param MethodName 方法名
 * @param o 调用方法的对象
 * @param paras 方法参数
 */
public static void getMethod(String MethodName, Object o, Object[] paras) {

	// Left null when paras is null, so the lookup finds the no-argument method and invoke receives
	// no arguments.
	Class[] c = null;
	//通过方法的参数获取方法的类类型
	if (paras != null) {
		//得到数组参数的长度
		int len = paras.length;
		//实例化Class数组
		c = new Class[len];
		//循环存放得到的方法参数类型
		for (int i = 0; i < len; i++) {
			//注意getClass()得到的是一个包装类的类名
			c[i] = paras[i].getClass();
		}
	}
	// The lookup needs exact runtime classes and only searches methods declared on o's own class.
	// An Integer argument matches show(Integer) but would not match show(int) or an inherited
	// method. A null element in paras throws NullPointerException at getClass before the lookup.
	try {
	//通过方法的类，方法名，指定方法的参数可以得到一个Method类的对象
	Method method = o.getClass().getDeclaredMethod(MethodName, c);
	try {
	//通过对象，参数调用这个方法
	method.invoke(o, paras);
	} catch (IllegalAccessException ex) {
	Logger.getLogger(ClassMethod.class.getName()).log(Level.SEVERE, null, ex);
	} catch (IllegalArgumentException ex) {
	Logger.getLogger(ClassMethod.class.getName()).log(Level.SEVERE, null, ex);
	} catch (InvocationTargetException ex) {
	Logger.getLogger(ClassMethod.class.getName()).log(Level.SEVERE, null, ex);
	}
	} catch (NoSuchMethodException ex) {
	Logger.getLogger(ClassMethod.class.getName()).log(Level.SEVERE, null, ex);
	} catch (SecurityException ex) {
	Logger.getLogger(ClassMethod.class.getName()).log(Level.SEVERE, null, ex);
	}
	}
}
