/*
 * Tells whether a word matches, ignoring case, one of a fixed list of SQL keywords, using one
 * shared instance that is created on first request.
 */
package org.orm.ertodb;

public class SQLReservedWordChecker {	
	private static SQLReservedWordChecker _checker = null;
	
	private SQLReservedWordChecker() {		
	}
	
	/**
	 * Being synchronized keeps two threads from each creating an instance on the first call.
	 */
	public static synchronized SQLReservedWordChecker getInstance(){
		if(_checker==null)
			_checker = new SQLReservedWordChecker();
		return _checker;
	}
	
	/**
	 * Scans the list in order and stops at the first match, so "Select" returns true through
	 * "select"; a null word throws NullPointerException.
	 */
	public boolean isReservedWord(String word) {
		for (int i=0; i< reservedWords.length; i++) {
			if(word.equalsIgnoreCase(reservedWords[i]))
				return true;
		}
		return false;
	}
	
	private final String reservedWords[] = new String[]{
			"add", "all",
			"alter", "and", "as",
			"asc", "between",
			"binary", "by", "column", "constraint", "create", "database",
			"delete", "desc", "distinct",
			"drop", "exists", "foreign", "from", "fulltext", "group",
			"having", "ignore", "in", "index", "inner", "insert", "into", "is",
			"join", "key", "left", "like",
			"not", "null", "or", "order", "percent",
			"procedure", "primary", "outer", "read", "right",
			"select", "set", "size", "table", "to", "trigger",
			"union", "unique", "update", "values", "view",
			"where","with","xor", 
			"date","user","condition","rule","purge","session"
	};
}
