package utilities;

import com.eteks.jeks.JeksExpression;
import com.eteks.parser.CompilationException;
import com.eteks.parser.CompiledExpression;
import com.eteks.parser.ExpressionParameter;
import com.eteks.parser.ExpressionParser;

public class NumberParameter implements ExpressionParameter {

	private static final long serialVersionUID = -3928298503770616365L;
	/**
	 * Reports no parameter for any name.
	 */
	public Object getParameterKey(String parameterName) { return null; }
	public Object getParameterValue(Object parameterKey) { return null; }

	//parse double and string into JEKS expressions
	public static JeksExpression doubleToJeksExpression(double value)
	{
		JeksExpression expression = null;
		
		// Compile errors are printed, not thrown, and give null.
		try
		{
			ExpressionParser parser = new ExpressionParser(new NumberParameter());
			// JEKS formulas begin with "=", so 2.5 compiles as "=2.5".
			CompiledExpression compiledExpression = parser.compileExpression("="+Double.toString(value));
			expression = new JeksExpression(compiledExpression);
		} 
		catch(CompilationException ex) {ex.printStackTrace(); return(null);}
		return(new JeksExpression(expression));
	}

	/**
	 * Create a new JEKS expression from a string
	 * 
	 * @param value
	 * Expression string
	 * @return
	 * New JEKS expression, or null when the string does not compile
	 */
	public static JeksExpression stringToJeksExpression(String value)
	{
		JeksExpression jeksExpression = null;
		
		// Adds the "=" only when missing, so "1+2" and "=1+2" compile alike; an empty string
		// throws here.
		if(value.charAt(0) != '=')
		{
			value = '=' + value;
		}
		
		try
		{
			ExpressionParser parser = new ExpressionParser(new NumberParameter());
			CompiledExpression compiledExpression = parser.compileExpression(value);
			jeksExpression = new JeksExpression(compiledExpression);
		} 
		catch(CompilationException e) {e.printStackTrace(); return(null);}
		return(new JeksExpression(jeksExpression));
	}
}
