/*
 * Checks the FROM text that ANSISQLMXJoinFragment builds. Each join renders as a join keyword,
 * table, alias and an on clause that pairs columns by index, with the pairs joined by and.
 */
package org.hibernate.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ANSISQLMXJoinFragmentTest {

	@Test
	void twoColumnJoinPairsColumnsByIndex() {
		ANSISQLMXJoinFragment fragment = new ANSISQLMXJoinFragment();
		fragment.addJoin("T", "t", new String[] { "a", "b" }, new String[] { "x", "y" }, JoinType.LEFT_OUTER_JOIN, null);
		// a pairs with x and b with y, and each right column is qualified by the alias: a=t.x and
		// b=t.y.
		assertEquals(" left outer join T t on a=t.x and b=t.y", fragment.toFromFragmentString());
	}

	@Test
	void copyIsIndependentOfItsSource() {
		ANSISQLMXJoinFragment fragment = new ANSISQLMXJoinFragment();
		fragment.addJoin("T", "t", new String[] { "a" }, new String[] { "x" }, JoinType.INNER_JOIN, null);
		// The copy keeps its own text: the later join on U appears only in the source.
		JoinFragment copy = fragment.copy();
		fragment.addJoin("U", "u", new String[] { "b" }, new String[] { "y" }, JoinType.INNER_JOIN, null);
		assertEquals(" inner join T t on a=t.x", copy.toFromFragmentString());
		assertEquals(" inner join T t on a=t.x inner join U u on b=u.y", fragment.toFromFragmentString());
	}

	@Test
	void fullJoinIsAFullOuterJoin() {
		ANSISQLMXJoinFragment fragment = new ANSISQLMXJoinFragment();
		fragment.addJoin("T", "t", new String[] { "a" }, new String[] { "x" }, JoinType.FULL_JOIN, null);
		// FULL_JOIN renders as full outer join.
		assertEquals(" full outer join T t on a=t.x", fragment.toFromFragmentString());
	}

	@Test
	void crossJoinsAndAddedFragmentsKeepTheirPlace() {
		ANSISQLMXJoinFragment fragment = new ANSISQLMXJoinFragment();
		fragment.addCrossJoin("S", "s");
		fragment.addJoin("T", "t", new String[] { "s.a" }, new String[] { "x" }, JoinType.INNER_JOIN, null);
		ANSISQLMXJoinFragment other = new ANSISQLMXJoinFragment();
		other.addJoin("U", "u", new String[] { "t.b" }, new String[] { "y" }, JoinType.LEFT_OUTER_JOIN, null);
		fragment.addFragment(other);
		fragment.addFromFragmentString(", V v");
		// The cross join renders as comma, table and alias; the added fragment and the raw string
		// follow in call order.
		assertEquals(", S s inner join T t on s.a=t.x left outer join U u on t.b=u.y, V v", fragment.toFromFragmentString());
	}
}
