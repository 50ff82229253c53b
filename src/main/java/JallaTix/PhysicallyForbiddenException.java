package JallaTix;

/**
* A <code>PhysicallyForbiddenException</code> indicates that an object was asked
* to process information that is not allowed by physical laws

@see RuntimeException

*/
public class PhysicallyForbiddenException extends RuntimeException {
	
	/** Loads the class into the VM. */
	public static void preLoad() {}  
	
    	/**
    	* Returns a <code>PhysicallyForbiddenException</code>.
    	*/
    	public PhysicallyForbiddenException() { }

    	/**
    	* Returns a <code>PhysicallyForbiddenException</code>. 
    	* with a given message error. 
    	*/
    	public PhysicallyForbiddenException(String s) {
        	// Unchecked, so callers such as LabMie.setIncidentStokesVector need not declare it;
        	// the message describes the violated condition.
        	super(s);
    	}    
}
