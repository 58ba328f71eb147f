package model;

import com.eteks.jeks.JeksExpression;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The class for representing a single sound data point. As data points are any object the
 * data needs to be cast before calling any value specific actions
 * 
 */
public class SoundPoint implements Serializable, Comparable<SoundPoint>
{
	private static final long serialVersionUID = -1334448699710617569L;
	
	//Static variables
	private final Object DEFAULT_VALUE = Double.valueOf(0.0);
	
	//Non-static variables
	private Object value = DEFAULT_VALUE;

	/**
	 * Default constructor
	 */
	public SoundPoint()
	{
		
	}
	
	/**
	 * Data point constructor, takes any Object as a value and stores it.
	 * 
	 * @param value The value of the data point to assign
	 */
	public SoundPoint(Object value)
	{
		//We'll call the setValue function to allow for Jeks functions
		setValue(value);
	}
	
	/**
	 * Class specific conversion utilities, though they can be used for arbitrary data as well
	 * 
	 * @param value
	 * @return
	 */
	public static Double convertValueToDouble(Object value)
	{
		// The type is matched by a substring of its class name, not by instanceof. Any other type,
		// or an expression that fails to compute, yields null. A null value throws
		// NullPointerException here.
		String className = value.getClass().toString();
		Double doubleValue = null;
		//Long case
		if(className.contains("Long"))
		{
			doubleValue = ((Long) value).doubleValue();
		}
		else if(className.contains("JeksExpression"))
		{
			try
			{
				// An expression that cannot be computed gives null instead of throwing.
				doubleValue = ((JeksExpression) value).computeExpression();
			}
			catch (IllegalArgumentException e)
			{
				//Do nothing
			}
		}
		//Integer case
		else if(className.contains("Integer"))
		{
			doubleValue = ((Integer) value).doubleValue();
		}
		//Double case
		else if(className.contains("Double"))
		{
			doubleValue = (Double) value;
		}
		
		return doubleValue;
	}
	
	/**
	 * Returns the generic object stored at this data point
	 * 
	 * @return
	 */
	public Object getValue()
	{
		return value;
	}
	
	/**
	 * Returns a double value of the data point. If the data is not a double it is converted to one.
	 * 
	 * @return
	 */
	public Double getDoubleValue()
	{
		return convertValueToDouble(value);
	}

	/**
	 * Binds the given value to this data point. Note that if the value the boolean
	 * indicates if the action succeeded.
	 * 
	 * @param value The object to assign to this data point
	 * @return True if the object succeeded. False otherwise.
	 */
	public boolean setValue(Object value)
	{
		boolean success = false;

		//If we got a string then we had a failed jeks attempt to force a string as value
		if(value.getClass().toString().contains("String"))
		{
			// Strings are refused and the previous value is kept. An expression is stored only if
			// it computes to a number at this moment. A null value throws NullPointerException.
			return success;
		}
		
		if(value.getClass().toString().contains("JeksExpression"))
		{
			Double doubleValue = null;
			try
			{
				doubleValue = ((JeksExpression) value).computeExpression();
			}
			catch (IllegalArgumentException e)
			{
				//Do nothing
			}
			
			if(doubleValue == null)
				return success;
		}
		
		this.value = value;
		success = true;
		
		return success;
	}
	
	@Override
	/**
	 * Compares the two SoundPoints by first converting them to doubles.
	 * 
	 * Not sure if works properly for all
	 */
	public int compareTo(SoundPoint sp)
	{
		//Here we must be able to compare either
		Double thisValue = convertValueToDouble(this.value);
		Double otherValue = convertValueToDouble(sp.getValue());
		
		int comparison_value = 0;
		// Both values are unboxed, so a point whose value converts to null throws
		// NullPointerException. Equal values, and any NaN, compare as 0.
		if(thisValue > otherValue)
			comparison_value = 1;
		else if(thisValue < otherValue)
			comparison_value = -1;
		
		return comparison_value;
	}
	
	public static SoundPoint generateDefaultPoint()
	{
		return new SoundPoint();
	}
	
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
    	//let's make value a Double just to be safe so we don't have problems with non-serializable objects
        // Only the written value is its Double form; this live object keeps its own. A value that
        // does not convert is written as null.
        ObjectOutputStream.PutField fields = out.putFields();
        fields.put("DEFAULT_VALUE", DEFAULT_VALUE);
        fields.put("value", convertValueToDouble(value));
        out.writeFields();
    }
    
    /**
     * Creates a copy of the SoundPoint. If storing the value in Object this is shallow
     * @return
     */
    public SoundPoint copy()
    {
    	// The new point shares the same value object rather than copying it.
    	return new SoundPoint(value);
    }
    
    /**
     * Creates a copy of the SoundPoint and its value as a double.
     * @return
     */
    public SoundPoint copyIntoDouble()
    {
    	return new SoundPoint(convertValueToDouble(value));
    }
}
