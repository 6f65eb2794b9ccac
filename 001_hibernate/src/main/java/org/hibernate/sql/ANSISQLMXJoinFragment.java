/*
 * Builds FROM-clause join text in a buffer owned by this class, and toFromFragmentString returns
 * that buffer's contents. Every add method appends to the same buffer in call order, so the order
 * of calls sets the order of joins in the SQL. copy puts the buffered text into a new, independent
 * instance.
 */
package org.hibernate.sql;

import org.hibernate.AssertionFailure;

public class ANSISQLMXJoinFragment extends ANSIJoinFragment {
	
	private StringBuilder buffer = new StringBuilder();
	
	public ANSISQLMXJoinFragment() {
		super();
	}
	
	@Override
	public String toFromFragmentString() {
		return buffer.toString();
	}
	
	@Override
	public void addJoin(String tableName, String alias, String[] fkColumns,
			String[] pkColumns, JoinType joinType, String on) {
		String joinString;
		
		switch (joinType) {
		case INNER_JOIN:
			joinString = " inner join ";
			break;
		case LEFT_OUTER_JOIN:
			joinString = " left outer join ";
			break;
		case RIGHT_OUTER_JOIN:
			joinString = " right outer join ";
			break;
		case FULL_JOIN:
			joinString = " full outer join ";
			break;
		default:
			throw new AssertionFailure("undefined join type");
			
		}
		
		buffer.append(joinString).append(tableName).append(' ').append(alias)
				.append(" on ");
		// Pairs fkColumns[j] with alias.pkColumns[j]. For example, fk {a,b}, pk {x,y} and alias t
		// give "a=t.x and b=t.y".
		for (int j = 0; j < fkColumns.length; j++) {
			buffer.append(fkColumns[j]).append('=').append(alias).append('.')
					.append(pkColumns[j]);
			if (j < fkColumns.length - 1) {
				buffer.append(" and ");
			}
		}
		addCondition(buffer, on);
	}
	
	@Override
	public void addJoins(String fromFragment, String whereFragment) {
		buffer.append(fromFragment);
	}
	
	@Override
	public void addCrossJoin(String tableName, String alias) {
		buffer.append(", ").append(tableName).append(' ').append(alias);
	}
	
	@Override
	public void addFromFragmentString(String fromFragmentString) {
		buffer.append(fromFragmentString);
	}
	
	 public JoinFragment copy() {
		 ANSISQLMXJoinFragment copy = new ANSISQLMXJoinFragment();
		 copy.buffer = new StringBuilder( buffer.toString() );
		 return copy;
	 }
}
