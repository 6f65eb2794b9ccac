/*
 * Checks that the reserved-word checker matches words in any letter case and does not flag an
 * ordinary underscored identifier.
 */
package org.orm.ertodb;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SQLReservedWordCheckerTest {

	@Test
	void reservedWordsMatchIgnoringCase() {
		SQLReservedWordChecker checker = SQLReservedWordChecker.getInstance();
		assertTrue(checker.isReservedWord("Select"));
		assertTrue(checker.isReservedWord("SESSION"));
		// A mixed-case identifier shows that the case-insensitive match does not flag ordinary
		// names.
		assertFalse(checker.isReservedWord("customer_name"));
	}
}
