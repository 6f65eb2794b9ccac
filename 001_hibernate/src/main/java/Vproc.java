/**
 * Prints to standard output a fixed identification string, which getVproc also returns to callers.
 */
public class Vproc {
	
	private static final String vprocStr="T0873H01^AAI_01APRIL2016_HP_NONSTOP(TM)_SQL/MX Hibernate4.x Dialect_2016_04_01"; 

	Vproc(){
		
	}
	public static void main(String[] args) {
		
		System.out.println(getVproc());
	}
	static String getVproc(){
		return vprocStr;
	}

}
