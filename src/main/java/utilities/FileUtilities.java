package utilities;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Vector;

public class FileUtilities {

	/**
	 * A wrapper method to delete a Java file.
	 * 
	 * @param filename
	 * The file name
	 * @return
	 * Success or failure
	 */
	static public boolean delete(String filename)
	{
		return new File(filename).delete();
	}
	
	/**
	 * A wrapper method that allows deletion of multiple files;
	 * if any one fails to delete, stop and return false.
	 * 
	 * @param filenames
	 * List of file names to delete
	 * @return
	 * True if all files successfully deleted, false otherwise. 
	 */
	static public boolean delete(Vector<String> filenames)
	{
		boolean success = true;
		
		// Stops at the first failure, leaving later files undeleted; an empty list returns true.
		for(int index = 0; index < filenames.size(); index++){
			success = delete(filenames.get(index));
			if(!success) break;
		}
		return success;
	}
	
	/**
	 * Invokes a method which uses these input parameters.
	 * I used reflection in order to remove compile dependencies.
	 * 
	 * @param invocation Method parameters.
	 */
	static public void invoke(InvokeParameters invocation)
	{
		try //with reflection to avoid including QuickTime as a compile dependency
		{
			// The target must be a public static method taking exactly one InvokeParameters; it is
			// called with a null receiver.
			Method method = Class.forName(invocation.getClassName()).getMethod(invocation.getMethodName(),
				new Class[]{InvokeParameters.class});
			
			// Set before the call, so a target that reports its own result keeps it; a target that
			// throws leaves it false.
			invocation.setSuccess(true);
			method.invoke(null, invocation);
		}
		catch(Exception e)
		{
			// This error is not thrown; callers learn of a failure only from getSuccess().
			InternalError error = new InternalError("Failed to invoke " + 
				invocation.className + "." + invocation.methodName + "(" +
				invocation.parameters + ").");
			error.initCause(e);
			invocation.setSuccess(false);
		}
	}
	
	/**
	 * Invoke parameters, created to allow strong typing in the methods that interface
	 * with static methods using invoke and parameters.
	 */
	public class InvokeParameters
	{
		boolean success = false;
		String className;
		String methodName;
		Vector<Object> parameters = new Vector<Object>();
		
		public InvokeParameters(String className, String methodName, Vector<Object> parameters)
		{
			this.className = className;
			this.methodName = methodName;
			this.parameters = parameters;
		}
		
		public String getClassName()
		{
			return className;
		}
		
		public void setClassName(String className)
		{
			this.className = className;
		}
		
		public String getMethodName()
		{
			return methodName;
		}
		
		public void setMethodName(String methodName)
		{
			this.methodName = methodName;
		}
		
		public Vector<Object> getParameters()
		{
			return parameters;
		}
		
		public void setParameters(Vector<Object> parameters)
		{
			this.parameters = parameters;
		}
		
		public boolean getSuccess()
		{
			return success;
		}
		
		public void setSuccess(boolean success)
		{
			this.success = success;
		}
	}

	/**
	 * InvokeParameters is an inner class, so it needs a FileUtilities instance; this returns one
	 * with every field null, to be filled through the setters before invoke.
	 */
	public InvokeParameters createInvocation()
	{
		return(new InvokeParameters(null, null, null));
	}

}
