/*
 * Checks that ClassMethod.getMethod runs the show overload of MyMethod whose parameters fit the
 * given arguments. It captures standard output and compares it with the exact lines the matching
 * calls print.
 */
package com.galrotra.fbistats.core.utils;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ClassMethodTest {

	@Test
	public void callsTheOverloadMatchingTheArgumentsAndSkipsMissingOnes() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Standard output goes to a UTF-8 buffer so the printed lines can be compared, and the
		// finally block restores it even if a call throws.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			MyMethod m = new MyMethod();
			ClassMethod.getMethod("show", m, null);
			ClassMethod.getMethod("show", m, new Object[] { 20 });
			ClassMethod.getMethod("show", m, new Object[] { 100, "name", new NewClass() });
			// No overload takes a single String, so this call must not throw and must print
			// nothing, which is why only three lines are expected.
			ClassMethod.getMethod("show", m, new Object[] { "no such overload" });
		} finally {
			System.setOut(out);
		}
		String nl = System.lineSeparator();
		assertEquals("我是MyMethod" + nl + "**************************=20" + nl
				+ "Integer=100 name=name NewClass=我是NewClass" + nl, buf.toString("UTF-8"));
	}
}
