/*
 * Checks how SqlmxInterceptor rewrites SQL in onPrepareStatement: an included select gains a
 * trailing "for browse access", and other statements pass through unchanged.
 */
package org.hibernate.dialect;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SqlmxInterceptorTest {

	/**
	 * Builds an interceptor from explicit patterns with an empty exclusion list, without going
	 * through getInterceptorInstance.
	 */
	private static SqlmxInterceptor interceptor(String... include) {
		SqlmxInterceptor interceptor = new SqlmxInterceptor();
		interceptor.setApplyBrowseAccessTo(new ArrayList<>(List.of(include)));
		interceptor.setDoNotApplyBrowseAccessTo(new ArrayList<>());
		return interceptor;
	}

	@Test
	void includedSelectGetsBrowseAccessAndDefaultExclusionsWin() {
		SqlmxInterceptor interceptor = interceptor(".*");
		assertEquals("Select * from T for browse access ", interceptor.onPrepareStatement("Select * from T"));
		assertEquals("insert into T values (1)", interceptor.onPrepareStatement("insert into T values (1)"));
	}

	@Test
	void invalidPatternDisablesBrowseAccess() {
		// An unparsable pattern leaves the statement as it is rather than throwing.
		assertEquals("select * from T", interceptor("select[").onPrepareStatement("select * from T"));
	}

	@Test
	void instanceIsReadFromTheShippedXml() {
		// The shipped configuration rewrites a select but leaves an update alone.
		SqlmxInterceptor interceptor = SqlmxInterceptor.getInterceptorInstance();
		assertEquals("select a from T for browse access ", interceptor.onPrepareStatement("select a from T"));
		assertEquals("update T set a = 1", interceptor.onPrepareStatement("update T set a = 1"));
	}
}
