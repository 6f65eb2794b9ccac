package org.hibernate.dialect;

import java.beans.XMLDecoder;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.PatternSyntaxException;

import org.hibernate.EmptyInterceptor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Appends " for browse access " to prepared SQL that matches an include pattern and no exclude
 * pattern. Instances are normally built from an XML bean file.
 */
public class SqlmxInterceptor extends EmptyInterceptor {
	
	private static final long serialVersionUID = 1L;
	
	private static final Logger log = LoggerFactory.getLogger(SqlmxInterceptor.class);
	
	private ArrayList<String> applyBrowseAccessTo = null;
	private ArrayList<String> doNotApplyBrowseAccessTo = null;
	
	public ArrayList<String> getApplyBrowseAccessTo() {
		return applyBrowseAccessTo;
	}

	public void setApplyBrowseAccessTo(ArrayList<String> applyBrowseAccessTo) {
		this.applyBrowseAccessTo = applyBrowseAccessTo;
	}

	public ArrayList<String> getDoNotApplyBrowseAccessTo() {
		return doNotApplyBrowseAccessTo;
	}

	public void setDoNotApplyBrowseAccessTo(ArrayList<String> doNotApplyBrowseAccessTo) {
		this.doNotApplyBrowseAccessTo = doNotApplyBrowseAccessTo;
		// The caller's list is kept and extended, so insert, update, delete, create, alter and
		// drop statements are excluded from browse access.
		this.doNotApplyBrowseAccessTo.add("insert.*");
		this.doNotApplyBrowseAccessTo.add("update.*");
		this.doNotApplyBrowseAccessTo.add("delete.*");
		this.doNotApplyBrowseAccessTo.add("create.*");
		this.doNotApplyBrowseAccessTo.add("alter.*");
		this.doNotApplyBrowseAccessTo.add("drop.*");
	}

	@Override
	public String onPrepareStatement(String statement) {
		// Patterns are tested against lowercase text, but the statement is returned in its
		// original casing.
		String compstr = statement.toLowerCase();
		
		//if success, then adds " for browse access " to the SQL text
		if(enableBrowseAccess(applyBrowseAccessTo, doNotApplyBrowseAccessTo, compstr)){
			
			log.info("Before Intercept = "+statement);
			
			statement = statement + " for browse access ";
			
			log.info("After Intercept = "+statement);
		}
  		
	      return statement;
	    }	
	
	// browse access is applied only if the query matches no pattern in doNotApplyBrowseAccessTo
	// and at least one pattern in applyBrowseAccessTo
	private boolean enableBrowseAccess(ArrayList<String> applyBrowseAccessTo,ArrayList<String> doNotApplyBrowseAccessTo
			,String query){
		boolean enable = false;
	 	
		try{
			// if doNotApplyBrowseAccess is found then no need to check further
			for(String doNotApplyPatterns : doNotApplyBrowseAccessTo){
				// String.matches must match the whole statement, so a pattern such as "select.*"
				// is needed rather than "select". Exclusions are checked first and always win.
				if(query.toLowerCase().matches(doNotApplyPatterns.toLowerCase())){
					return enable;
				}
			}
			// match found in application list
			for(String applyPatterns : applyBrowseAccessTo){
				if(query.toLowerCase().matches(applyPatterns.toLowerCase())){
					enable = true;
					return enable;
				}
			}
		}catch (PatternSyntaxException e) {
			log.error("doNotApplyBrowseAccessTo or applyBrowseAccessTo list "+
			               "is having regular expression which is INVALID. "
						  + "So browse access is disabled !!", e);
			
		}catch(NullPointerException n){
			
			log.error("doNotApplyBrowseAccessTo or applyBrowseAccessTo list is NULL. "
			                       +"So browse access is disabled !!", n);	
		}
		return enable;
	}
	
	/**
	 * Builds the interceptor and both lists from BrowseAccessIncludeExcludeList.xml on the context
	 * class path, or on this class's own when there is no context class loader. Returns null when
	 * that file is absent or cannot be decoded.
	 */
	public static SqlmxInterceptor getInterceptorInstance(){
		
		Object result = null;
		ClassLoader classLoader = null;
		XMLDecoder decoder = null;
		
		try{
			classLoader = Thread.currentThread().getContextClassLoader();
		}catch(SecurityException se){ 
			log.error("Security exception Occured: if a security manager exists and "
					  +"its checkPermission method doesn't allow getting the context ClassLoader", se);
		}
		if (classLoader == null) {
			classLoader = SqlmxInterceptor.class.getClassLoader();
		}
			
        InputStream stream = classLoader.getResourceAsStream("BrowseAccessIncludeExcludeList.xml");
        
        if (stream != null) {
        	
        	decoder = new XMLDecoder(stream);
        	try{
        		result = decoder.readObject();
        	}catch(ArrayIndexOutOfBoundsException aob){
        		log.error("if the stream contains no objects (or no more objects)", aob);
        		return null;
        	}catch(Exception e){
        		log.error("XML file is not proper. Browse access feature will be disabled", e);
        		return null;
        	}finally{
        		decoder.close();
        	}
        	// The first object in the XML must be a SqlmxInterceptor, otherwise the cast throws.
        	return ((SqlmxInterceptor)result);
        } else {
             log.error("Not able to find the resource BrowseAccessIncludeExcludeList.xml") ;
        } 
      return null;
	}
}
